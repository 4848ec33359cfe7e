/*
 * Holds shared helpers and tests for the mine tab. logIn signs a new user in through
 * LoginActivity's SMS-code mode. openMain builds MainActivity and waits for its config. connect
 * grants VIP on the server and brings the engine to Connected. afterThrottle and toastAfterDelay
 * let real time and looper time pass. The tests cover user info rows and their throttled refresh,
 * a single refresh after the view is re-created, logged-out buy rows, and switching accounts.
 * Switching accounts stops the service, clears user and profile, and opens login.
 */
package com.melvaro.module_green.main.mine

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.followStarted
import com.green.boost.launch
import com.green.boost.pause
import com.green.boost.type
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.dialog.NoticeDialog
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.module_green.main.MainActivity
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Logs a user (a new one by default) in through LoginActivity's SMS-code mode, as far as MainActivity being started; returns the phone. */
fun logIn(phone: String = TestServer.newPhone()): String {
    val login = launch(LoginActivity::class.java)
    // The switch moves login from password mode to SMS-code mode.
    login.click(R.id.tv_switch_mode)
    login.type(R.id.et_username, phone)
    login.click(R.id.cdb_sms_code)
    waitUntil("SMS code") { TestServer.api.smsCode(phone) != null }
    login.type(R.id.et_sms_code, TestServer.api.smsCode(phone))
    login.click(R.id.tv_login)
    waitUntil("logged in") { login.isFinishing }
    // All started activities are drained, and the last one must be the main screen.
    val started = generateSequence { shadowOf(app()).nextStartedActivity }.toList()
    assertEquals(MainActivity::class.java.name, started.last().component?.className)
    return phone
}

/** MainActivity started (as after login), once the config is loaded. */
fun openMain(): ActivityController<MainActivity> {
    TestServer.api
    // setup() takes the activity through create, start and resume.
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitUntil("config") { UserManager.instance.config() != null }
    return controller
}

/** Connects with the speed tab's toggle, consenting to the VPN (the server grants the user VIP first). */
fun MainActivity.connect(phone: String) {
    if (Core.state.canStop) Core.stopService() // the engine is a JVM singleton: start as a fresh process would
    // VIP for one day (86400 s) on the server, so the connect is not refused.
    TestServer.api.user(phone).apply { is_vip = "1"; vip_laster = (System.currentTimeMillis() / 1000 + 86400).toString() }
    waitUntil("current node") { NodeManager.instance.currentNode() != null }
    click(R.id.toggle_image)
    val consent = shadowOf(this).nextStartedActivityForResult
    shadowOf(this).receiveResult(consent.intent, Activity.RESULT_OK, null)
    // Connected on the engine itself, not just the on-screen status.
    waitUntil("connected") { Core.state == BaseService.State.Connected }
}

/** FastClickUtil throttles on the real clock (pause() does not move it): lets that much real time pass. */
fun afterThrottle(ms: Long = 850) = Thread.sleep(ms)

/** Waits for a toast the app shows after a coroutine delay on the main looper. */
fun toastAfterDelay(text: String) = waitUntil("toast \"$text\"") {
    // Each poll moves the main looper so the delayed toast gets posted.
    pause(1)
    ShadowToast.getTextOfLatestToast() == text
}

@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Epoch seconds become milliseconds and are formatted in the default time zone, so "86400" is
     * one day after the epoch.
     */
    private fun date(seconds: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(seconds.toLong() * 1000))

    @Test
    fun userInfoRowsFollowTheServerAndRefreshIsThrottled() {
        val phone = logIn()
        val main = openMain().get()
        val user = TestServer.api.user(phone)
        assertEquals(user.uid, main.text(R.id.tv_user_id))
        assertEquals("开通VIP", main.text(R.id.tv_user_vip_status))
        assertEquals("开通SVIP", main.text(R.id.tv_user_svip_status))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_user_fvip).visibility)
        waitUntil("first load done") { pause(1); main.findViewById<View>(R.id.img_refresh_user_info).animation == null }
        // The first automatic load does not show the success toast; only a tapped refresh does.
        assertNotEquals("刷新成功", ShadowToast.getTextOfLatestToast())

        val later = (System.currentTimeMillis() / 1000 + 86400).toString()
        user.apply { is_vip = "1"; vip_laster = later; is_svip = "1"; svip_laster = later; is_free = "1"; free_laster = later }
        // 3100 ms clears the refresh throttle; the next tap then succeeds, and an immediate second
        // tap is refused.
        afterThrottle(3100)
        main.click(R.id.img_refresh_user_info)
        toastAfterDelay("刷新成功")
        assertEquals("VIP会员", main.text(R.id.tv_user_vip_status))
        assertEquals(date(later), main.text(R.id.tv_user_vip_date))
        assertEquals("SVIP会员", main.text(R.id.tv_user_svip_status))
        assertEquals(date(later), main.text(R.id.tv_user_svip_date))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_user_fvip).visibility)
        assertEquals(date(later), main.text(R.id.tv_user_fvip_data))
        // The SVIP label has its own colour once active.
        assertEquals(Color.parseColor("#975803"), main.findViewById<TextView>(R.id.tv_user_svip_status).currentTextColor)

        main.click(R.id.img_refresh_user_info)
        assertEquals("刷新太频繁，请稍后再试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecreatedMineViewHandlesEachRefreshOnce() {
        logIn()
        val main = openMain().get()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // as the pager does with a page it lets go of and takes back
        main.supportFragmentManager.beginTransaction().detach(mine).commitNow()
        main.supportFragmentManager.beginTransaction().attach(mine).commitNow()
        waitUntil("load done") { pause(1); main.findViewById<View>(R.id.img_refresh_user_info).animation == null }
        afterThrottle(3100)
        val toasts = ShadowToast.shownToastCount()
        main.click(R.id.img_refresh_user_info)
        toastAfterDelay("刷新成功")
        pause(2)
        // After one more pause, still only one toast was added, so a re-created view does not
        // handle a refresh twice.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun loggedOutShowsNotLoggedInAndBuyRowsOpenTheMemberTabOnThatPage() {
        val main = openMain().get()
        assertEquals("未登录", main.text(R.id.tv_user_id))
        val product = main.findViewById<ViewPager>(R.id.nsvp_product)
        // The SVIP row opens the member tab on plan page 1, and the VIP row opens it on page 0.
        main.click(R.id.ll_buy_svip)
        assertEquals(1, main.findViewById<ViewPager>(R.id.vp_main).currentItem)
        assertEquals(1, product.currentItem)
        main.findViewById<ViewPager>(R.id.vp_main).currentItem = 2
        main.click(R.id.ll_buy_vip)
        assertEquals(1, main.findViewById<ViewPager>(R.id.vp_main).currentItem)
        assertEquals(0, product.currentItem)
    }

    @Test
    fun switchAccountStopsTheServiceClearsTheUserAndOpensLogin() {
        val phone = logIn()
        val main = openMain().get()
        main.connect(phone)
        // The profile id is read first, because switching clears the current node.
        val profile = NodeManager.instance.currentNode()!!.id.toLong()
        assertNotNull(ProfileManager.getProfile(profile))
        afterThrottle()
        main.click(R.id.ll_out)
        val notice = ShadowDialog.getShownDialogs().filterIsInstance<NoticeDialog>().single()
        assertEquals("确定切换账号登录吗？", notice.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(notice.findViewById<View>(R.id.tv_true).performClick())
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog closes at once, while the service stops asynchronously.
        assertFalse(notice.isShowing)
        waitUntil("service stopped") { Core.state == BaseService.State.Stopped }
        assertEquals("", UserManager.instance.token())
        assertNull(NodeManager.instance.currentNode())
        assertNull(ProfileManager.getProfile(profile))
        // The mine tab shows the logged-out text again.
        assertEquals("未登录", main.text(R.id.tv_user_id))
        followStarted(LoginActivity::class.java)
    }
}
