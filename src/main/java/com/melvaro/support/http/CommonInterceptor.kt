/*
 * Runs before every request. It throws right away when the device reports no network. Otherwise it
 * adds identity headers: a user agent built from the Android release, fixed mob and dv values, the
 * current user token and the install channel. Any throwable from the rest of the chain is rethrown
 * as NetWorkUnAvailableException.
 */
package com.melvaro.support.http

import android.content.Context
import android.os.Build
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.melvaro.support.base.BaseApplication
import com.melvaro.support.manager.UserManager
import com.melvaro.support.utils.NetworkMonitor
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** 拦截器 */
class CommonInterceptor : Interceptor {

    @Throws(NetWorkUnAvailableException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // When the context is null, the network check is skipped.
        BaseApplication.context?.let {
            if (!isNetworkAvailable(it)){
                // This exception is an IOException, so OkHttp reports it as an ordinary call
                // failure.
                throw NetWorkUnAvailableException()
            }
        }
        /* OkHttp 默认的 User-Agent：okhttp/x.x.x */
        val userAgent = "AndroidOS" + Build.VERSION.RELEASE
        val originRequest: Request = chain.request()
        val builder: Request.Builder = originRequest.newBuilder()
        // OkHttp's bridge sets its default User-Agent only when none is present, so this value is
        // the one sent.
        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("mob", "1")
        builder.addHeader("dv", "android")
        builder.addHeader("token", UserManager.instance.token())

        builder.addHeader("fchannel", ChannelReaderUtil.getChannel(BaseApplication.context!!))
        val request: Request = builder.build()
        try {
            return chain.proceed(request)
        } catch (throwable: Throwable) {
            // This replaces every exception, timeouts and SSL failures included. handleException
            // therefore sees only NetWorkUnAvailableException and reports them all as connection
            // errors.
            throw NetWorkUnAvailableException()
        }
    }

    /**
     * 判断是否有网络连接
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val networkMonitor = NetworkMonitor(context)
        return networkMonitor.isNetworkAvailable()
    }
}
