/*
 * Gson-mapped token response, whose data string becomes the Bearer token in TokenInterceptor.
 */
package org.ixnorix.lib_net.entity

data class TokenModel(
    val code: Int,
    val `data`: String,
    val message: String,
    val exceptionClazz: String,
    val success: Boolean,
)
