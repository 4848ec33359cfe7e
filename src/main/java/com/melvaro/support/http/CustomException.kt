/*
 * Turns any throwable from a request into a single exception that carries a numeric code and a
 * user-facing message. handleException checks types in this order: HTTP errors, parse failures,
 * connection failures, NetWorkUnAvailableException, SSL handshake, socket timeout, then a
 * catch-all. The first match sets both fields. Local codes are negative while HTTP statuses are
 * positive, so the two never collide.
 */
package com.melvaro.support.http

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

class CustomException : Exception() {

    var msg: String? = null

    var code = ERROR_CODE_UNKNOWN

    /**
     * Returns msg, so logging and getMessage show the mapped text.
     */
    override val message: String?
        get() = msg

    companion object {
        const val ERROR_CODE_UNKNOWN = -1 //未知错误

        const val ERROR_CODE_PARSE = -2 //解析错误

        const val ERROR_CODE_CONNECTED = -3 //连接错误

        const val ERROR_CODE_SSL = -4 //证书错误

        const val ERROR_CODE_TIMEOUT = -5 //等待超时

        fun handleException(throwable: Throwable): CustomException {
            val exception = CustomException()
            if (throwable is HttpException) { //请求错误
                // Keeps the HTTP status itself; for example, a 502 response gives code 502.
                exception.code = throwable.code()
                exception.msg = "网络错误，请稍后重试"
            } else if (throwable is JsonParseException || throwable is JSONException || throwable is ParseException) { //解析错误
                exception.code = ERROR_CODE_PARSE
                exception.msg = "解析失败"
            } else if (throwable is ConnectException || throwable is UnknownHostException) { //连接错误
                exception.code = ERROR_CODE_CONNECTED
                exception.msg = "网络连接失败"
            } else if (throwable is NetWorkUnAvailableException) { //网络不可用
                exception.code = ERROR_CODE_CONNECTED
                exception.msg = "网络连接失败"
            } else if (throwable is SSLHandshakeException) { //证书错误
                exception.code = ERROR_CODE_SSL
                exception.msg = "证书验证失败"
            } else if (throwable is SocketTimeoutException) { //等待超时
                exception.code = ERROR_CODE_TIMEOUT
                exception.msg = "网络连接超时"
            } else {
                // Any other type, including a plain IOException, ends up here with code -1.
                exception.code = ERROR_CODE_UNKNOWN
                exception.msg = "未知错误"
            }
            return exception
        }
    }
}
