/*
 * Robolectric tests pin down the support HTTP layer in four areas. They check how
 * CustomException.handleException turns each failure type into a code and message, how
 * BaseResponse reads its code, and how BaseViewModel's helpers hand failures back. They also check
 * the headers the service calls send and how offline calls are blocked. The header test makes real
 * calls through RetrofitClient to the test server and reads back the headers it last received. It
 * then makes the only network VPN-only and checks that the call fails on the device.
 */
package com.melvaro.support.http

import com.google.gson.JsonParseException
import com.green.boost.TestServer
import com.green.boost.app
import com.melvaro.support.base.BaseViewModel
import com.melvaro.support.model.InfoModel
import com.melvaro.support.model.UserInfoModel
import com.melvaro.support.manager.UserManager
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.EmptyCoroutineContext
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class HttpRulesTest {

    /**
     * Reduces the mapped exception to a code and message pair, so one assertEquals covers both.
     */
    private fun mapped(t: Throwable) = CustomException.handleException(t).let { it.code to it.message }

    @Test
    fun eachFailureKindMapsToItsCodeAndMessage() {
        // An HTTP error keeps its status, here 404, as the code, together with a generic network
        // message.
        assertEquals(404 to "网络错误，请稍后重试",
            mapped(HttpException(Response.error<Any>(404, "".toResponseBody()))))
        // All three parse exception types share one code, and the three connection failures below
        // share another, including the layer's own offline exception.
        for (t in listOf(JsonParseException("x"), JSONException("x"), ParseException("x", 0))) {
            assertEquals(CustomException.ERROR_CODE_PARSE to "解析失败", mapped(t))
        }
        for (t in listOf(ConnectException(), UnknownHostException(), NetWorkUnAvailableException())) {
            assertEquals(CustomException.ERROR_CODE_CONNECTED to "网络连接失败", mapped(t))
        }
        assertEquals(CustomException.ERROR_CODE_SSL to "证书验证失败", mapped(SSLHandshakeException("x")))
        assertEquals(CustomException.ERROR_CODE_TIMEOUT to "网络连接超时", mapped(SocketTimeoutException()))
        assertEquals(CustomException.ERROR_CODE_UNKNOWN to "未知错误", mapped(IllegalStateException()))
    }

    @Test
    fun responseCodesDecideSuccessTokenAndVipStates() {
        // Only code is set on each response. A default response is not a success, code 3 marks an
        // invalid token, and only codes 4, 5 and 6 of the listed ones mark invalid VIP.
        fun response(code: Int) = BaseResponse<Any>().apply { this.code = code }
        assertFalse(BaseResponse<Any>().isSuccess)
        assertTrue(response(0).isSuccess)
        assertTrue(response(3).isTokenInvalid)
        assertEquals(listOf(false, false, true, true, true, false), listOf(0, 3, 4, 5, 6, 7).map { response(it).isVipInvalid })
    }

    /**
     * Exposes the view model's failure helpers to the test as plain calls.
     */
    private class Probe : BaseViewModel() {
        fun <R> run(block: () -> R) = customRunCatching(block)
        fun handler(h: (Throwable) -> Unit) = customExceptionHandler { _, e -> h(e) }
    }

    @Test
    fun viewModelFailuresArriveMapped() {
        val probe = Probe()
        assertEquals(5, probe.run { 5 }.getOrThrow())
        // A thrown exception comes back as a failed Result whose exception is already a
        // CustomException with the timeout code.
        val failure = probe.run { throw SocketTimeoutException() }.exceptionOrNull() as CustomException
        assertEquals(CustomException.ERROR_CODE_TIMEOUT, failure.code)
        var seen: Throwable? = null
        // The handler maps the exception before calling the callback; the lambda ignores the
        // coroutine context, so an empty context is enough.
        probe.handler { seen = it }.handleException(EmptyCoroutineContext, UnknownHostException())
        assertEquals(CustomException.ERROR_CODE_CONNECTED, (seen as CustomException).code)
    }

    @Test
    fun interceptorSendsHeadersAndStopsOfflineCallsBeforeTheyLeave() {
        val api = TestServer.api
        // The saved user info supplies the token the first call sends in its token header.
        UserManager.instance.saveUserInfo(UserInfoModel("tk-probe", info()))
        runBlocking { RetrofitClient.instance.createService().configs() }
        val headers = api.lastHeaders()
        assertEquals("tk-probe", headers["token"])
        assertEquals("1", headers["mob"])
        assertEquals("android", headers["dv"])
        assertEquals("", headers["fchannel"])
        assertTrue(headers["user-agent"]!!.startsWith("AndroidOS"))

        val cm = app().getSystemService(ConnectivityManager::class.java)
        // Giving the active network only VPN transport makes the call treat the device as offline.
        val vpnOnly = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpnOnly).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpnOnly)
        UserManager.instance.saveUserInfo(UserInfoModel("tk-offline", info()))
        try {
            runBlocking { RetrofitClient.instance.createService().configs() }
            fail("an offline call must fail")
        } catch (e: NetWorkUnAvailableException) {
        }
        // The server never saw the second token, so the exception was thrown before the request
        // left the device.
        assertNotEquals("tk-offline", api.lastHeaders()["token"])
    }

    /**
     * Seventeen positional InfoModel values that no assertion here reads back.
     */
    private fun info() = InfoModel("1", "2", "3", null, null, "1", "", "0", "0", "", "", "", "0", "0", "0", "0", "0")
}
