/*
 * Exposes the backend calls for tokens, firmware checks, help questions, the privacy document and
 * supported devices as one object that callers share. Each suspend method passes its arguments
 * unchanged to a proxy built from the shared retrofit instance and returns that proxy's result, so
 * any exception from the call reaches the caller.
 */
package cn.telvedor.mylove.action.modulekoin

import cn.telvedor.mylove.action.entity.FileModel
import cn.telvedor.mylove.action.entity.HelpModel
import cn.telvedor.mylove.action.entity.SuportDeviceModel
import cn.telvedor.mylove.action.net.UserApi
import org.ixnorix.lib_net.entity.TokenModel
import org.ixnorix.lib_net.http.retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object UserService : UserApi {
    /**
     * Created once, when the object is first used. Each override forwards to this proxy instead of
     * to itself, because calling itself would recurse without end.
     */
    private val api: UserApi = retrofit.create(UserApi::class.java)

    @GET("auth/getToken")
    override suspend fun getToken(): TokenModel = api.getToken()

    /**
     * The four query values are forwarded in the same order as declared.
     */
    @POST("firmwareApi/checkFirmware")
    override suspend fun getFileInfo(
        @Query("identifyCode") identifyCode: String,
        @Query("version") version: String,
        @Query("area") area: String,
        @Query("deviceModel") deviceModel: String
    ): FileModel =
        api.getFileInfo(identifyCode,version, area, deviceModel)

    @POST("questionApi/getQuestionList")
    override suspend fun getHelpInfo(
        @Query("language") language: String,
        @Query("deviceModel") deviceModel: String
    ): HelpModel = api.getHelpInfo(language, deviceModel)

    /**
     * Returns the same model type as the device lookup below.
     */
    @GET("documentApi/getDocument?type=PrivacyPolicy")
    override suspend fun getPrivacySetting(@Query("lang") lang: String): SuportDeviceModel =
        api.getPrivacySetting(lang)


    @POST("deviceApi/getDeviceInfo")
    override suspend fun getSuportDeviceInfo(@Query("area") area: String): SuportDeviceModel =
        api.getSuportDeviceInfo(area)

}
