/*
 * Lets each request through and reads its response body without consuming it. When Gson finds code
 * 1011006 or 1011004, it fetches a token synchronously, saves it to Settings.Account.token and
 * resends the request with it. Any read, parse or refresh failure returns the first response.
 */
package org.ixnorix.lib_net.http.interceptor

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import org.ixnorix.lib_net.entity.TokenData
import org.ixnorix.lib_net.entity.TokenModel
import org.ixnorix.lib_net.http.BASE_URL
import org.ixnorix.lib_net.http.BaseApi
import org.ixnorix.lib_net.config.Settings
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 功能：token 过期时重新获取 token 并重试请求
 */
class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        var string = ""
        try {
            val source: BufferedSource = response.body!!.source()
            source.request(Long.MAX_VALUE)
            val buffer: Buffer = source.buffer
            val charset: Charset = Charset.forName("UTF-8")
            // Reading a clone leaves the fully buffered bytes in place, so callers can still read
            // the body.
            string = buffer.clone().readString(charset)
        } catch (e: Exception) {
            e.printStackTrace()
            // A null or unreadable body returns the response unchanged.
            return response
        }
        try {
            //对token失败判定
            val data: TokenData? = Gson().fromJson(string, TokenData::class.java)
            Log.e("xx","string $string")
            //token过期
            if (data?.code == 1011006 || data?.code == 1011004) {
                val newToken: String? = getNewToken()
                Log.e("xx","newToken obtained")
                newToken?.let { Settings.Account.token = it }
                // If no token comes back, requrest is null and the !! throws; the empty catch then
                // lets the unclosed first response be returned.
                val requrest: Request? = newToken?.let {
                    chain.request().newBuilder()
                        .header("Authorization", newToken)
                        .build()
                }
                //返回结果
                return requrest?.let { response.close(); chain.proceed(it) }!!
            }
        } catch (e: Exception) {
        }

        return response
    }


    /**
     * 同步获取token
     */
    private fun getNewToken(): String? {
        //创建一个新的实例
        val retrofit = Retrofit
            .Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // This separate Retrofit has no okHttpClient, so the call skips both interceptors, and
        // execute blocks the current interceptor thread.
        val call: retrofit2.Response<TokenModel> =
            retrofit.create(BaseApi::class.java).getToken().execute()
        Log.e("xx","tokenJson received")

        // Prefixes the data field, so abc becomes Bearer abc; a null body or null data gives null.
        return call.body()?.data?.let { "Bearer $it" }
    }
}
