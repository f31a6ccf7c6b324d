/*
 * Adds the stored token as the Authorization header on each outgoing request while a user is
 * logged in. Otherwise it passes the request through unchanged.
 */
package org.ixnorix.lib_net.http.interceptor

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.util.ext.isLogin

/**
 * 功能：为每个请求添加token
 */
class AuthorizationInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        Log.e("xx","request.url.pathSegments ${request.url.pathSegments}")
        // isLogin is true when Settings.Account.token is not blank. addHeader appends, so any
        // Authorization value already on the request is kept.
        if (isLogin()) {
            //已登录时添加 token
            Log.e("xx","权限接口 ${request.url.pathSegments}")
            builder.addHeader("Authorization", Settings.Account.token)
        }
        return chain.proceed(builder.build())
    }
}
