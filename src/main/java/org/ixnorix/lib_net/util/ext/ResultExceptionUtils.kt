package org.ixnorix.lib_net.util.ext

/**
 * Error types raised by the network layer and the text shown for an HTTP or server error code.
 * handleException turns these into the message of ErrorState.
 */
object ResultExceptionUtils {

    /**
     * The server answered, but with a failure.
     */
    class ServerException(message: String? = null) : RuntimeException(message)

    /**
     * A response body could not be parsed.
     */
    class RxJsonParseException(message: String? = null) : RuntimeException(message)

    /**
     * A failure that carries a code; its text comes from [getErrMsg].
     */
    class ResponseThrowable(val code: Int, message: String? = null) : Exception(message)

    fun getErrMsg(code: Int): String = when (code) {
        400 -> "请求错误"
        401 -> "未授权，请重新登录"
        403 -> "拒绝访问"
        404 -> "请求地址不存在"
        405 -> "请求方法不被允许"
        408 -> "请求超时"
        500 -> "服务器内部错误"
        501 -> "服务未实现"
        502 -> "网关错误"
        503 -> "服务不可用"
        504 -> "网关超时"
        else -> "网络错误($code)"
    }
}
