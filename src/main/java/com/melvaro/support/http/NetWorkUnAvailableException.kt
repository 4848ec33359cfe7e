/*
 * An IOException with a fixed message, thrown by CommonInterceptor when the device is offline or
 * the call fails.
 */
package com.melvaro.support.http

import java.io.IOException

class NetWorkUnAvailableException : IOException() {
    override val message: String?
        get() = "网络连接失败"
}
