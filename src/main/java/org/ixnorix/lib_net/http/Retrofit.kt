/*
 * Builds the shared network stack. It makes one OkHttpClient with the authorization and
 * token-refresh interceptors and 20-second connect, read and write timeouts. On top of that client
 * it puts a Retrofit that parses JSON with Gson against BASE_URL. Every service created from
 * retrofit shares this one client.
 */
package org.ixnorix.lib_net.http

import android.os.Build
import android.util.Log
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.ixnorix.lib_net.http.interceptor.AuthorizationInterceptor
import org.ixnorix.lib_net.http.interceptor.TokenInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Relative paths such as auth/getToken resolve against this value, and Retrofit requires it to end
 * with a slash.
 */
const val BASE_URL = "http://api.brand.example/"

private const val TAG = "NetLog"

/**
 * 连接、读取、写入超时设置
 */
private const val TIME_OUT = 20L

/**
 * Retrofit Logger 配置
 */
val httpLoggingInterceptor: HttpLoggingInterceptor =
    HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Log.e(TAG, message) }).apply {
        // BODY level logs the headers and the complete bodies of requests and responses through
        // Log.e.
        level = HttpLoggingInterceptor.Level.BODY
    }

/**
 * OkHttp相关配置
 */
val okHttpClient: OkHttpClient =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Interceptor order matters here: AuthorizationInterceptor sets the header before
        // TokenInterceptor sends the request and inspects the reply.
        OkHttpClient
            .Builder()
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(TokenInterceptor())
            //连接、读取、写入超时设置
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build()

    } else {
        // Below Android N no hostname verifier is set, so OkHttp's default verifier applies.
        OkHttpClient
            .Builder()
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(TokenInterceptor())
            //连接、读取、写入超时设置
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build()

    }

/**
 * Retrofit 实例
 */
val retrofit = Retrofit
    .Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .client(okHttpClient)
    .baseUrl(BASE_URL)
    .build()
