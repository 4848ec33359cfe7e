/*
 * Checks what MainActivity does at startup against TestServer. It saves the config that fills the
 * pay channels, offers an update when the server reports a newer version, and shows a server
 * announcement. A logged-out user is routed to login, and while offline it listens once for the
 * network. resetServer runs before and after every test, so each one starts with version 1.0.2
 * (not forced) and no notice. dialogShowing waits for the latest dialog with a given title, and
 * tapOutside sends a touch outside its window.
 */
package com.melvaro.module_green.main

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.launch
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.support.manager.UserManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    @Before
    @After
    fun resetServer() {
        // 1.0.2 matches the app's current version, as the update dialog text asserts below, so by
        // default no update is offered.
        TestServer.api.setLatestVersion("1.0.2", false)
        TestServer.api.setNotice(null, null)
    }

    /**
     * The dialog is shown from background work, so the title is polled until the latest dialog
     * carries it.
     */
    private fun dialogShowing(title: String): Dialog {
        waitUntil("dialog \"$title\"") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == title
        }
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun Dialog.tapOutside() {
        val t = SystemClock.uptimeMillis()
        // An ACTION_UP at (-500, -500) lies outside the dialog window. Dialog.onTouchEvent cancels
        // on such a touch only when the dialog is cancelable and set to cancel on outside touch.
        onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -500f, -500f, 0))
    }

    @Test
    fun configIsSavedAndRefreshesThePayChannels() {
        val main = launch(MainActivity::class.java)
        waitUntil("pay channels") {
            main.findViewById<RecyclerView>(R.id.rv_pay_channel).adapter?.itemCount == 2
        }
        assertEquals(listOf("支付宝", "微信"), UserManager.instance.config()!!.pykey.map { it.name })
    }

    @Test
    fun newerVersionShowsUpdateDialogWhoseConfirmOpensTheDownload() {
        TestServer.api.setLatestVersion("1.0.3", false)
        val main = launch(MainActivity::class.java)
        val dialog = dialogShowing("发现新版本 1.0.3")
        assertEquals("新版本 1.0.3 已发布，当前版本 1.0.2。", dialog.findViewById<TextView>(R.id.tv_desc).text.toString())
        // Confirming opens the download page as an ACTION_VIEW intent for baseUrl + "/download/" +
        // version.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_confirm).performClick())
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(TestServer.api.baseUrl() + "/download/1.0.3", view.dataString)
        // A non-forced update can still be dismissed by an outside tap.
        dialog.tapOutside()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun forcedUpdateCannotBeDismissedByBackOrOutsideTap() {
        TestServer.api.setLatestVersion("2.0", true)
        launch(MainActivity::class.java)
        val dialog = dialogShowing("发现新版本 2.0")
        // A forced update stays shown through both back and an outside tap.
        @Suppress("DEPRECATION") dialog.onBackPressed()
        dialog.tapOutside()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun sameVersionShowsNoUpdateDialog() {
        launch(MainActivity::class.java)
        waitUntil("config saved") { UserManager.instance.config() != null }
        // A real-time sleep, then one trivial wait so any pending work runs. Only after that can
        // the absence of an update dialog (no tv_confirm) be trusted.
        Thread.sleep(300)
        waitUntil { true }
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_confirm))
    }

    @Test
    fun announcementShowsOverTheCurrentActivity() {
        TestServer.api.setNotice("系统公告", "今晚维护")
        val main = launch(MainActivity::class.java)
        val dialog = dialogShowing("系统公告")
        assertEquals("今晚维护", dialog.findViewById<TextView>(R.id.tv_desc).text.toString())
        // The announcement dialog is built on the visible activity itself, not the application
        // context.
        assertTrue((dialog.context as ContextWrapper).baseContext === main)
    }

    @Test
    fun actionNeedingTokenWhileLoggedOutOpensLogin() {
        val main = launch(MainActivity::class.java)
        // The third page holds the avatar; tapping it needs a token, so with none it opens login.
        main.findViewById<ViewPager>(R.id.vp_main).currentItem = 2
        main.click(R.id.iv_avatar)
        waitUntil("login opened") {
            shadowOf(app()).nextStartedActivity?.component?.className == LoginActivity::class.java.name
        }
    }

    @Test
    fun networkBackReloadsOnceAndStopsListening() {
        val cm = shadowOf(app().getSystemService(ConnectivityManager::class.java))
        // With the network down, the first load cannot fetch the config, and exactly one network
        // callback is registered.
        cm.setDefaultNetworkActive(false)
        launch(MainActivity::class.java)
        waitUntil("offline load done") { true }
        assertNull(UserManager.instance.config())
        assertEquals(1, cm.networkCallbacks.size)

        cm.setDefaultNetworkActive(true)
        val network = app().getSystemService(ConnectivityManager::class.java).activeNetwork!!
        // The system calls back on its own connectivity thread.
        cm.networkCallbacks.toList().forEach { Thread { it.onAvailable(network) }.apply { start(); join() } }
        // One onAvailable triggers the reload, and the callback is then unregistered so later
        // network changes do nothing.
        waitUntil("config reloaded") { UserManager.instance.config() != null }
        assertTrue(cm.networkCallbacks.isEmpty())
    }

    @Test
    fun offlineMainClosedBeforeTheNetworkComesStopsListening() {
        val cm = shadowOf(app().getSystemService(ConnectivityManager::class.java))
        cm.setDefaultNetworkActive(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, cm.networkCallbacks.size)
        // Destroying the activity while still offline must unregister the callback, so it does not
        // outlive the screen.
        main.pause().stop().destroy()
        assertTrue(cm.networkCallbacks.isEmpty())
    }
}
