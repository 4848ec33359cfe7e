/*
 * Runs the close-account flow end to end under Robolectric against TestServer. confirmDialog walks
 * from the mine tab through CloseAccountActivity and the policy WebActivity to
 * ApplyCloseAccountActivity, submits, and returns that screen with the one NoticeDialog it shows.
 * confirm taps the dialog's OK and drains the main looper. The two tests then check opposite
 * outcomes. A valid token removes the server user, stops the connected service, clears token, node
 * and profile, and opens login. A token swapped for a bad one gets an error toast and leaves
 * everything in place.
 */
package com.melvaro.module_green.logout

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.followStarted
import com.green.boost.toastSoon
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.dialog.NoticeDialog
import com.melvaro.module_green.login.LoginActivity
import com.melvaro.module_green.main.mine.afterThrottle
import com.melvaro.module_green.main.mine.connect
import com.melvaro.module_green.main.mine.logIn
import com.melvaro.module_green.main.mine.openMain
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CloseAccountJobsTest {

    /** From the mine tab through the policy screen to the apply screen, with the confirm dialog shown. */
    private fun confirmDialog(connectAs: String? = null): Pair<ApplyCloseAccountActivity, NoticeDialog> {
        val main = openMain().get()
        // Connecting is optional: only the success test passes a phone, so the service is running
        // and its stop can be checked.
        connectAs?.let { main.connect(it) }
        // Each click is preceded by a real-time sleep because FastClickUtil throttles on the wall
        // clock; without it the click may be swallowed.
        afterThrottle()
        main.click(R.id.ll_clean)
        val close = followStarted(CloseAccountActivity::class.java)
        close.click(R.id.tv_close_policy)
        val policy = followStarted(WebActivity::class.java)
        // The policy page must load the bundled asset, and the next line checks that this asset
        // exists and holds the expected text.
        assertEquals("file:///android_asset/app_deleteAcc_policy.html",
            shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(app().assets.open("app_deleteAcc_policy.html").reader().readText().contains("注销账号后"))
        afterThrottle()
        close.click(R.id.tv_apply_clean_user)
        // Submitting from the close screen finishes it, so the flow does not return there.
        assertTrue(close.isFinishing)
        val apply = followStarted(ApplyCloseAccountActivity::class.java)
        // The apply screen shows the logged-in user's uid.
        assertEquals(UserManager.instance.uid(), apply.findViewById<TextView>(R.id.tv_user_id).text.toString())
        afterThrottle()
        apply.click(R.id.tv_apply_clean_user_submit)
        // single() fails on zero or several NoticeDialogs, so exactly one confirm dialog must be
        // showing.
        return apply to ShadowDialog.getShownDialogs().filterIsInstance<NoticeDialog>().single()
    }

    private fun NoticeDialog.confirm() {
        assertTrue(findViewById<View>(R.id.tv_true).performClick())
        // Idling runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun closingTheAccountRemovesItOnTheServerStopsTheServiceClearsLocalStateAndOpensLogin() {
        val phone = logIn()
        val (apply, notice) = confirmDialog(connectAs = phone)
        // The profile id is read before confirming, because closing clears the current node
        // (asserted null below).
        val profile = NodeManager.instance.currentNode()!!.id.toLong()
        assertNotNull(ProfileManager.getProfile(profile))
        notice.confirm()
        // The token clears first and the service stops after; the checks below rely on both having
        // happened.
        waitUntil("account closed") { UserManager.instance.token().isEmpty() }
        waitUntil("service stopped") { Core.state == BaseService.State.Stopped }
        assertNull(TestServer.api.user(phone))
        assertNull(NodeManager.instance.currentNode())
        assertNull(ProfileManager.getProfile(profile))
        assertEquals("", apply.findViewById<TextView>(R.id.tv_user_id).text.toString())
        followStarted(LoginActivity::class.java)
    }

    @Test
    fun refusedCloseShowsErrorAndKeepsTheUser() {
        val phone = logIn()
        val (_, notice) = confirmDialog()
        // The token is replaced only after the dialog is up, so the close request itself goes out
        // with a token the server does not accept.
        UserManager.instance.saveUserInfo(UserManager.instance.userInfo()!!.copy(tk = "expired"))
        notice.confirm()
        toastSoon("登录已失效，请重新登录")
        assertNotNull(TestServer.api.user(phone))
        assertEquals("expired", UserManager.instance.token())
        // No activity was started, meaning login was not opened and the user stays signed in.
        assertNull(shadowOf(app()).nextStartedActivity)
    }
}
