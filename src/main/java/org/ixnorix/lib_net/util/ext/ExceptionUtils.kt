/*
 * Turns a Throwable into a Chinese user-facing message. HTTP errors prefer the message field of
 * their JSON error body. Other known types map to fixed texts by class. Anything unmatched, or
 * anything that throws during mapping, becomes an unknown-error text.
 */
package org.ixnorix.lib_net.util.ext

import android.net.ParseException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.http2.StreamResetException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 异常处理
 */
fun handleException(e: Throwable): String  {
    return try {
        when (e) {
            is HttpException -> {
                var msg = ""
                // string() consumes the error body, so it can be read only once.
                val body = e.response()?.errorBody()?.string()
                body.isNullOrEmpty() no {
                    // For a body like {"message":"denied"}, msg becomes denied; invalid JSON or a
                    // missing message key leaves it empty.
                    msg = runCatching { JSONObject(body).get("message").toString() }.getOrDefault("")
                }
                if (msg.isNullOrEmpty()) {
                    // An empty msg falls back to ResultExceptionUtils.getErrMsg for the HTTP
                    // status code.
                    ResultExceptionUtils.getErrMsg(e.code())
                } else {
                    msg
                }
            }
            is ResultExceptionUtils.ServerException -> {
                "网络错误"
            }
            is ResultExceptionUtils.RxJsonParseException -> {
                "解析错误"
            }
            is JsonParseException, is JSONException, is ParseException -> {
                "解析错误"
            }
            is ConnectException, is UnknownHostException, is StreamResetException -> {
                "网络错误"
            }
            is SSLHandshakeException -> {
                "证书验证失败"
            }
            is ConnectTimeoutException -> {
                "连接超时"
            }
            is SocketTimeoutException -> {
                "连接超时"
            }
            is ResultExceptionUtils.ResponseThrowable -> {
                ResultExceptionUtils.getErrMsg(e.code)
            }
            else -> {
                "未知错误:${e.message}"
            }
        }
    } catch (e1: Exception) {
        "未知错误"
    }
}
