package org.ixnorix.lib_net.entity

/**
 * Only the status code of any API response, read by TokenInterceptor to spot an expired token
 * (1011004 / 1011006). Gson leaves it 0 when the body has no code.
 */
data class TokenData(
    val code: Int,
)
