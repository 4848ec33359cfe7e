/*
 * Tests the speed tab's connect flow and related jobs against TestServer under Robolectric. The
 * shared helpers reset the engine, register a user, optionally change that user's server record
 * and log in again, and wait for the lines. They also read the status, toggle, and VPN consent.
 * Later tests in this package use them as well. The tests cover line and profile selection for
 * free and VIP users, connecting and disconnecting, refusals for lapsed VIP or no free time, and
 * other failures. They also cover routing mode changes, claiming free VIP, a fragment closed
 * mid-refresh, and the help and customer-service pages. nodeFromServer and md5 rebuild the node
 * settings the app should have written into the profile.
 */
package com.melvaro.module_green.main.connection

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PictureDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.ProfileManager
import com.google.gson.Gson
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.followStarted
import com.green.boost.launch
import com.green.boost.pause
import com.green.boost.toastSoon
import com.green.boost.type
import com.green.boost.waitUntil
import com.green.boost.stub.User
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.AgentWebActivity
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.module_green.login.RegisterActivity
import com.melvaro.module_green.main.MainActivity
import com.melvaro.module_green.problem.ProblemListActivity
import com.melvaro.module_green.share.ShareActivity
import com.melvaro.module_green.widget.VpnToggleButton
import com.melvaro.support.manager.ConnectionManager
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

/** Registers a new user through RegisterActivity; with [grant], the server record is changed and
 *  the user logs in again through LoginActivity. Returns the phone and the opened MainActivity. */
internal fun loggedInMain(grant: ((User) -> Unit)? = null): Pair<String, MainActivity> {
    // The engine and connection status are JVM singletons: start each test as a fresh process would.
    if (Core.state.canStop) Core.stopService()
    // The main looper is drained so the stop posted above takes effect before the status is reset.
    shadowOf(Looper.getMainLooper()).idle()
    // The connection status is reset to idle, because a previous test may have left it connected
    // or connecting.
    ConnectionManager.instance.updateVPNStatus(ConnectionManager.VPNStatus.IDLE)
    val phone = TestServer.newPhone()
    val reg = launch(RegisterActivity::class.java)
    reg.type(R.id.et_username, phone)
    reg.click(R.id.cdb_sms_code)
    // The SMS code appears on the server only after the request goes through, so it is read only
    // after this wait.
    waitUntil("sms code") { TestServer.api.smsCode(phone) != null }
    reg.type(R.id.et_sms_code, TestServer.api.smsCode(phone))
    reg.type(R.id.et_password, "secret1")
    reg.click(R.id.tv_register)
    // A non-empty token marks registration done and the user signed in.
    waitUntil("registered") { UserManager.instance.token().isNotEmpty() }
    // The grant changes only the server's copy. Logging in again makes the app fetch the changed
    // record instead of keeping the one saved at registration.
    if (grant != null) {
        grant(TestServer.api.user(phone))
        // The MainActivity started by registration is dropped here, so the one followed below is
        // the one login started.
        shadowOf(app()).clearNextStartedActivities()
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, phone)
        login.type(R.id.et_password, "secret1")
        login.click(R.id.tv_login)
        waitUntil("logged in") { login.isFinishing }
    }
    val main = followStarted(MainActivity::class.java)
    // Lines load asynchronously after the main screen opens, and a current node must exist before
    // tests connect.
    waitUntil("lines") { NodeManager.instance.currentNode() != null }
    // The mine tab's first info load saves the user again when it lands: let it land first.
    waitUntil("user info") { pause(1); main.findViewById<View>(R.id.img_refresh_user_info).animation == null }
    return phone to main
}

/**
 * Epoch seconds from now, as the user record stores them in strings; with now at 1000 s,
 * later(300) gives 1300.
 */
internal fun later(seconds: Long) = System.currentTimeMillis() / 1000 + seconds

internal fun MainActivity.status() = findViewById<TextView>(R.id.tv_status).text.toString()
/**
 * Callers use the toggle's on and enabled flags to tell connected, connecting and idle apart.
 */
internal fun MainActivity.toggle() = findViewById<VpnToggleButton>(R.id.vpn_toggle_button)

/** Taps the toggle; the system's VPN consent screen that first appears is answered OK. */
internal fun MainActivity.connectWithConsent() {
    click(R.id.toggle_image)
    // The first toggle tap starts the system consent activity for a result, and answering
    // RESULT_OK lets the connect go on.
    val consent = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(consent.intent, Activity.RESULT_OK, null)
    ShadowVpnService.setPrepareResult(null) // consent now granted, as the system remembers it
}

@RunWith(RobolectricTestRunner::class)
class ConnectionJobsTest {

    /**
     * Used as a grant: five minutes of free time from now, so connecting is allowed without VIP.
     */
    private fun free(u: User) {
        u.is_free = "1"
        u.free_laster = later(300).toString()
    }

    @Test
    fun linesGiveOneProfileEachAndAFreeUserARandomFreeLineWithItsSvgLogo() {
        val (_, main) = loggedInMain()
        val all = NodeManager.instance.allNodes()
        // The test server has seven lines, and each gets a profile keyed by its node id with the
        // same name.
        assertEquals(7, all.size)
        all.forEach { assertEquals(it.name, ProfileManager.getProfile(it.id.toLong())?.name) }
        val current = NodeManager.instance.currentNode()!!
        // A free user's current line is one of the free lines and is also the engine's active
        // profile.
        assertTrue(NodeManager.instance.freeNodes().any { it.id == current.id })
        assertEquals(current.id.toLong(), Core.activeProfileId)
        assertEquals(current.name, main.findViewById<TextView>(R.id.flag_name).text.toString())
        val logo = main.findViewById<ImageView>(R.id.flag_icon)
        waitUntil("svg logo") { logo.drawable is PictureDrawable }
        // Once loaded, the flag logo is an SVG picture, and the view is put on a software layer.
        assertEquals(View.LAYER_TYPE_SOFTWARE, logo.layerType)
    }

    @Test
    fun aVipUserGetsTheFirstVipLine() {
        val (_, main) = loggedInMain { it.is_vip = "1"; it.vip_laster = later(3600).toString() }
        // A VIP user gets the first VIP line, which is named the same on screen.
        assertEquals("VIP-日本", NodeManager.instance.currentNode()!!.name)
        assertEquals("VIP-日本", main.findViewById<TextView>(R.id.flag_name).text.toString())
    }

    @Test
    fun toggleConnectsWithTheServersNodeAndDisconnects() {
        val (phone, main) = loggedInMain(::free)
        assertEquals("未连接", main.status())
        main.connectWithConsent()
        waitUntil("connected") { main.status() == "已连接" }
        assertTrue(main.toggle().isToggleOn)
        // The status dot takes a fixed colour when connected.
        assertEquals(0xFF10D507.toInt(), (main.findViewById<View>(R.id.img_status).background as ColorDrawable).color)
        val node = NodeManager.instance.currentNode()!!
        val p = ProfileManager.getProfile(node.id.toLong())!!
        val info = nodeFromServer(node.id)
        // The profile's host, port and method are the ones the server gives for this node.
        assertEquals(info["ip"], p.host)
        assertEquals(info["port"], p.remotePort.toString())
        assertEquals(info["method"], p.method)
        // The password is the MD5 of the user's nid, the node's paskey and "mrr" joined in that
        // order.
        assertEquals(md5(TestServer.api.user(phone).nid + info["paskey"] + "mrr"), p.password)
        // A new profile starts in whitelist routing.
        assertEquals("whitelist", p.route)

        main.click(R.id.toggle_image)
        waitUntil("disconnected") { main.status() == "未连接" }
        assertFalse(main.toggle().isToggleOn)
        // After disconnecting, the engine has nothing left to stop.
        assertFalse(Core.state.canStop)
    }

    @Test
    fun aLapsedVipGetsAWarningAndTheVipPlansPage() {
        val (phone, main) = loggedInMain { it.is_vip = "1"; it.vip_laster = later(3600).toString() }
        // Epoch second 1 lies long past. The app still holds the VIP user saved at login, but
        // connecting is refused from the server's record.
        TestServer.api.user(phone).vip_laster = "1" // expired meanwhile
        main.connectWithConsent()
        toastSoon("该线路仅限VIP会员使用，请开通VIP")
        val pager = main.findViewById<ViewPager>(R.id.vp_main)
        val plans = main.findViewById<ViewPager>(R.id.nsvp_product)
        // The refusal switches to the member tab with the VIP plan page (page 0), and the toggle
        // stays off but usable.
        waitUntil("member tab") { pager.currentItem == 1 }
        assertEquals(0, plans.currentItem)
        assertFalse(main.toggle().isToggleOn)
        assertTrue(main.toggle().isEnabled)
    }

    @Test
    fun withoutFreeTimeTheBuyVipDialogOffersVipOrInvitingFriends() {
        // With no VIP and no free time, connecting shows the buy-VIP dialog instead of connecting.
        val (_, main) = loggedInMain()
        main.connectWithConsent()
        waitUntil("dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("温馨提示", dialog.findViewById<TextView>(R.id.tv_open_title).text.toString())
        assertEquals("开通VIP", dialog.findViewById<TextView>(R.id.tv_buy_vip).text.toString())
        assertFalse(main.toggle().isToggleOn)
        shadowOf(app()).clearNextStartedActivities()
        // The dialog's cancel button leads to the invite-friends screen, not a plain dismissal.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_cancel).performClick())
        followStarted(ShareActivity::class.java)
    }

    @Test
    fun anyOtherFailureResetsTheToggle() {
        val (_, main) = loggedInMain(::free)
        val user = UserManager.instance.userInfo()!!
        // Any token the server rejects makes the connect fail for a reason other than VIP or free
        // time.
        UserManager.instance.saveUserInfo(user.copy(tk = "stale")) // signed out elsewhere
        main.connectWithConsent()
        // While the connect is in flight, the toggle is disabled. On failure it comes back enabled
        // and off, and the status returns to idle.
        assertFalse(main.toggle().isEnabled) // connecting
        waitUntil("reset") { main.toggle().isEnabled }
        assertFalse(main.toggle().isToggleOn)
        assertEquals(ConnectionManager.VPNStatus.IDLE, ConnectionManager.instance.vpnStatus())
        assertEquals("未连接", main.status())
    }

    @Test
    fun routingModeIsSavedRestyledAndReconnectsButNotWhileConnecting() {
        val (_, main) = loggedInMain(::free)
        main.connectWithConsent()
        waitUntil("connected") { main.status() == "已连接" }
        // Picking the "all" mode saves it, swaps the check marks, and reconnects with the
        // profile's route set to all.
        main.click(R.id.rl_all)
        assertEquals("all", UserManager.instance.chooseMode())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.img_all).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.img_white).visibility)
        pause(1)
        waitUntil("reconnected") { main.status() == "已连接" }
        assertEquals("all", ProfileManager.getProfile(NodeManager.instance.currentNode()!!.id.toLong())!!.route)

        main.click(R.id.toggle_image)
        waitUntil("disconnected") { main.status() == "未连接" }
        // Tapping the toggle while disconnected starts a connect. A mode change during it is
        // refused with a wait toast, and the saved mode stays "all".
        assertTrue(main.findViewById<View>(R.id.toggle_image).performClick()) // connecting now
        assertTrue(main.findViewById<View>(R.id.rl_white).performClick())
        toastSoon(main.getString(R.string.connecting_to_wait))
        assertEquals("all", UserManager.instance.chooseMode())
        waitUntil("connected") { main.status() == "已连接" }
    }

    @Test
    fun freeVipIsClaimedAndCountsDownInTheBanner() {
        val (phone, main) = loggedInMain()
        main.click(R.id.tv_get_free)
        // The claim shows on the server record before the app reacts to it.
        waitUntil("claimed") { TestServer.api.user(phone).is_give == "1" }
        val time = main.findViewById<TextView>(R.id.tv_free_time)
        // The info refresh follows two seconds after the app hears of the claim.
        waitUntil("countdown") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); time.visibility == View.VISIBLE }
        assertTrue(UserManager.instance.isFreeVip())
        // The countdown reads whole minutes 0 to 5, with optional seconds, because the claim
        // grants five minutes at most.
        assertTrue(time.text.toString(), time.text.matches(Regex("剩余免费时长: [0-5]分(\\d+秒)?")))
        // While free VIP runs, the claim row is hidden and the buy row shows.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.ll_get_free).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_bug_vpn).visibility)
        assertEquals("开通会员享受专属高速线路", main.findViewById<TextView>(R.id.tv_vip_time).text.toString())
        // Once the countdown has run out, its text is hidden.
        pause(300)
        assertEquals(View.INVISIBLE, time.visibility)
    }

    @Test
    fun speedTabClosedWithinTwoSecondsOfAFreeVipClaimDoesNotCrash() {
        val (_, main) = loggedInMain()
        val speed = main.supportFragmentManager.fragments.filterIsInstance<ConnectionFragment>().single()
        main.click(R.id.tv_get_free)
        // Receiving the claim starts the delayed info refresh, and the fragment is removed before
        // that refresh fires.
        waitUntil("claim heard") { ViewModelProvider(speed)[ConnectionViewModel::class.java].receiveVipObserver().value != null }
        main.supportFragmentManager.beginTransaction().remove(speed).commitNow()
        // On a device an exception that reaches the main thread's handler ends the app.
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // The thread's handler is swapped to catch any exception from the delayed refresh, then
        // restored so other tests keep the default.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        pause(3)
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertNull(crash)
    }

    @Test
    fun helpListsTheServersProblemsAndOpensOneAsQA() {
        loggedInMain().second.click(R.id.rl_help)
        val list = followStarted(ProblemListActivity::class.java)
        val rv = list.findViewById<RecyclerView>(R.id.rv_problem)
        // The list fills from the server with three problems.
        waitUntil("problems") { rv.adapter!!.itemCount == 3 }
        assertEquals("连接不上线路怎么办？", rv.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // Opening a problem loads baseUrl + "/problem/" + its id in a WebActivity titled Q&A.
        rv.getChildAt(0).performClick()
        val web = followStarted(WebActivity::class.java)
        assertEquals("Q&A", web.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(TestServer.api.baseUrl() + "/problem/1",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun customerServiceOpensTheKefuPageForThisUser() {
        val (_, main) = loggedInMain()
        Thread.sleep(800) // FastClickUtil reads the wall clock
        main.click(R.id.rl_service)
        val page = followStarted(AgentWebActivity::class.java)
        // AgentWebActivity puts its WebView as the first child of ll_web, and it loads the kefu
        // URL for this user's uid.
        val web = page.findViewById<android.view.ViewGroup>(R.id.ll_web).getChildAt(0) as WebView
        assertEquals(TestServer.api.baseUrl() + "/kefu?userid=" + UserManager.instance.uid(),
            shadowOf(web).lastLoadedUrl)
    }

    /**
     * Fetches the node the way the app does: a POST with the token header and a JSON id, returning
     * the "info" object as strings.
     */
    private fun nodeFromServer(id: String): Map<String, String> {
        val c = URL(TestServer.api.baseUrl() + "/aa/get_node").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", UserManager.instance.token())
        c.outputStream.use { it.write("{\"id\":\"$id\"}".toByteArray()) }
        val body = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        @Suppress("UNCHECKED_CAST")
        return (Gson().fromJson(body, Map::class.java)["info"] as Map<String, String>)
    }

    /**
     * Lowercase hex with two digits per byte, as the app's profile password is compared against.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
