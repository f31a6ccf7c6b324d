/*
 * Retrofit endpoint that fetches a TokenModel from auth/getToken, relative to the base URL.
 */
package org.ixnorix.lib_net.http

import org.ixnorix.lib_net.entity.TokenModel
import retrofit2.Call
import retrofit2.http.GET

/**
 *@description:token
 */
interface BaseApi {
    @GET("auth/getToken")
    fun getToken(): Call<TokenModel>
}
