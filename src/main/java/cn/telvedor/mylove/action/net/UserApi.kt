/*
 * Declares the Retrofit endpoints for the token, the firmware update check, the help question
 * list, the supported device list and the privacy document. Each is a suspend function that
 * returns the converted body directly, so HTTP or network failures reach the caller as exceptions.
 * The POST endpoints send their arguments as URL query parameters, not as a request body.
 */
package cn.telvedor.mylove.action.net

import cn.telvedor.mylove.action.entity.FileModel
import cn.telvedor.mylove.action.entity.HelpModel
import cn.telvedor.mylove.action.entity.SuportDeviceModel
import org.ixnorix.lib_net.entity.TokenModel
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The privacy endpoint puts type=PrivacyPolicy in its path, so Retrofit adds the lang parameter to
 * that existing query string.
 */
interface UserApi {

    //获取token
    @GET("auth/getToken")
    suspend fun getToken(): TokenModel

    /**
     * 获取升级信息
     * */
    @POST("firmwareApi/checkFirmware")
    suspend fun getFileInfo(@Query("identifyCode")identifyCode:String,@Query("version")version:String,@Query("area")area:String,@Query("deviceModel") deviceModel:String): FileModel

    //获取帮助列表
    @POST("questionApi/getQuestionList")
    suspend fun getHelpInfo(@Query("language")language:String,@Query("deviceModel") deviceModel:String): HelpModel

    //获取support列表
    @POST("deviceApi/getDeviceInfo")
    suspend fun getSuportDeviceInfo(@Query("area")area:String): SuportDeviceModel

    //获取隐私政策
    @GET("documentApi/getDocument?type=PrivacyPolicy")
    suspend fun getPrivacySetting(@Query("lang")lang:String): SuportDeviceModel
}
