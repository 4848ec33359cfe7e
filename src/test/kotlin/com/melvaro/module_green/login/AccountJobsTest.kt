/*
 * Drives the login, register, password-reset and legal-link screens under Robolectric against the
 * local API server. It checks toasts, started intents, the saved user and the server's stored
 * records. Each test takes a fresh phone number from TestServer so that accounts don't collide
 * within a run, and most tests first register through RegisterActivity. nextStartedActivity
 * removes the intent it returns, so each helper that reads it changes what later checks see.
 */
package com.melvaro.module_green.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.followStarted
import com.green.boost.launch
import com.green.boost.pause
import com.green.boost.toastSoon
import com.green.boost.type
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.AboutUsActivity
import com.melvaro.module_green.activity.WebActivity
import com.melvaro.module_green.main.MainActivity
import com.melvaro.module_green.widget.CountDownButton
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigInteger
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * BigInteger with signum 1 reads the digest as a positive number, and %032x pads the result to
     * 32 hex digits. A digest that starts with a zero byte therefore still gives the full-length
     * lowercase hex that is compared with the server's afcode.
     */
    private fun md5(s: String) =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    /** Types the phone and taps "get code"; returns the code the server issued. */
    private fun Activity.requestCode(phone: String): String {
        type(R.id.et_username, phone)
        click(R.id.cdb_sms_code)
        // Returns only after the server holds a code for this phone, so the lookup returned below
        // is not null.
        waitUntil("sms code") { TestServer.api.smsCode(phone) != null }
        toastSoon("验证码已发送")
        return TestServer.api.smsCode(phone)
    }

    /** Registers through RegisterActivity; returns the started intent (MainActivity). */
    private fun register(phone: String, password: String): Intent {
        val screen = launch(RegisterActivity::class.java)
        screen.type(R.id.et_sms_code, screen.requestCode(phone))
        screen.type(R.id.et_password, password)
        screen.click(R.id.tv_register)
        toastSoon("登录成功")
        waitUntil("register screen closed") { screen.isFinishing }
        // Clearing toasts keeps this registration's success toast from satisfying a later
        // toastSoon or toast count in the calling test.
        ShadowToast.reset()
        // Consumes the intent the screen started, so callers that check startedClass() afterwards
        // see only intents started later.
        return shadowOf(app()).nextStartedActivity
    }

    /**
     * Null when no intent is left in the queue; reading an intent also removes it.
     */
    private fun startedClass() = shadowOf(app()).nextStartedActivity?.component?.className

    @Test
    fun registerLogsInAndOpensMainOnAClearedTask() {
        val phone = TestServer.newPhone()
        val main = register(phone, "pw123456")
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The flags must be exactly these two, so MainActivity opens on a new task with the
        // register screen and everything below it cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertEquals(TestServer.api.user(phone).uid, UserManager.instance.uid())
        // The server keeps the MD5 hex of the password, not the password itself.
        assertEquals(md5("pw123456"), TestServer.api.user(phone).afcode)
    }

    @Test
    fun passwordLoginFromMainSavesUserAndReturnsToMain() {
        val phone = TestServer.newPhone()
        register(phone, "secret1")
        // With the saved user cleared, tapping the user ID on the third page starts LoginActivity.
        UserManager.instance.clearUserInfo()
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        main.findViewById<ViewPager>(R.id.vp_main).currentItem = 2
        main.click(R.id.tv_user_id)
        // peekNextStartedActivity does not consume the intent, which leaves it for followStarted.
        waitUntil("login opened") { shadowOf(app()).peekNextStartedActivity() != null }
        val login = followStarted(LoginActivity::class.java)
        login.type(R.id.et_username, phone)
        login.type(R.id.et_password, "secret1")
        login.click(R.id.tv_login)
        toastSoon("登录成功")
        waitUntil("logged in") { login.isFinishing }
        assertEquals(TestServer.api.user(phone).uid, UserManager.instance.uid())
        // The existing MainActivity gets the intent and shows the user.
        val back = shadowOf(app()).nextStartedActivity
        val info = app().packageManager.getActivityInfo(back.component!!, 0)
        // Because of singleTask, the intent is delivered to the existing MainActivity through
        // newIntent rather than by building a new instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)
        mainController.newIntent(back)
        // Passes once the existing screen's user ID field shows the uid that the login saved.
        waitUntil("mine tab shows the uid") {
            main.findViewById<TextView>(R.id.tv_user_id).text.toString() == UserManager.instance.uid()
        }
    }

    @Test
    fun wrongPasswordShowsServerMessageAndStays() {
        val phone = TestServer.newPhone()
        register(phone, "right-one")
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, phone)
        login.type(R.id.et_password, "wrong-one")
        login.click(R.id.tv_login)
        toastSoon("手机号或密码错误")
        assertFalse(login.isFinishing)
        // register already consumed its MainActivity intent, so null here means the failed login
        // started nothing.
        assertNull(startedClass())
    }

    @Test
    fun emptyFieldWarnsAndSendsNothing() {
        val phone = TestServer.newPhone()
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, phone)
        login.click(R.id.tv_login)
        toastSoon("请输入密码")
        login.click(R.id.tv_switch_mode)
        // Two spaces count as no phone number, and the code button stays enabled, so no countdown
        // was started.
        login.type(R.id.et_username, "  ")
        login.click(R.id.cdb_sms_code)
        toastSoon("请输入手机号")
        assertTrue(login.findViewById<View>(R.id.cdb_sms_code).isEnabled)
        login.type(R.id.et_username, phone)
        login.click(R.id.tv_login)
        toastSoon("请输入验证码")
        // The sleep and one looper pass (waitUntil runs the looper once before checking) give any
        // request that was sent time to answer with a toast. Exactly three toasts means only the
        // three warnings appeared.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(3, ShadowToast.shownToastCount())
    }

    @Test
    fun smsLoginSwitchesRowsCountsDownAndLogsIn() {
        val phone = TestServer.newPhone()
        val login = launch(LoginActivity::class.java)
        val switch = login.findViewById<TextView>(R.id.tv_switch_mode)
        assertEquals("验证码登录", switch.text.toString())
        login.click(R.id.tv_switch_mode)
        assertEquals(View.GONE, login.findViewById<View>(R.id.ll_password).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.ll_sms_code).visibility)
        assertEquals("密码登录", switch.text.toString())

        val code = login.requestCode(phone)
        val button = login.findViewById<CountDownButton>(R.id.cdb_sms_code)
        // Right after the code is sent, the button is disabled and shows the seconds left, such as
        // 60s.
        assertFalse(button.isEnabled)
        assertTrue(button.text.matches(Regex("\\d+s")))
        login.type(R.id.et_sms_code, code)
        login.click(R.id.tv_login)
        toastSoon("登录成功")
        waitUntil("logged in") { login.isFinishing }
        assertEquals(TestServer.api.user(phone).uid, UserManager.instance.uid())
        assertEquals(MainActivity::class.java.name, startedClass())
        // 61 s of looper time runs past the 60 s countdown, so the timer has finished, restored
        // the label and re-enabled the button.
        pause(61)
        assertTrue(button.isEnabled)
        assertEquals("获取验证码", button.text.toString())
    }

    @Test
    fun switchingBackRestoresPasswordMode() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.tv_switch_mode)
        login.click(R.id.tv_switch_mode)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.ll_password).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.ll_sms_code).visibility)
        assertEquals("验证码登录", login.findViewById<TextView>(R.id.tv_switch_mode).text.toString())
    }

    @Test
    fun forgotPasswordResetsAndNewPasswordLogsIn() {
        val phone = TestServer.newPhone()
        register(phone, "old-pass")
        val login = launch(LoginActivity::class.java)
        login.click(R.id.tv_forgot_password)
        val reset = followStarted(ForgetPasswordActivity::class.java)
        reset.type(R.id.et_sms_code, reset.requestCode(phone))
        reset.type(R.id.et_password, "new-pass")
        reset.click(R.id.tv_confirm)
        toastSoon("密码重置成功")
        waitUntil("reset screen closed") { reset.isFinishing }

        // The login screen launched before the reset is still open and now logs in with the new
        // password.
        login.type(R.id.et_username, phone)
        login.type(R.id.et_password, "new-pass")
        login.click(R.id.tv_login)
        toastSoon("登录成功")
    }

    @Test
    fun wrongResetCodeShowsServerMessageAndKeepsScreen() {
        val phone = TestServer.newPhone()
        register(phone, "old-pass")
        val reset = launch(ForgetPasswordActivity::class.java)
        reset.requestCode(phone)
        // Typed in place of the code that requestCode returned, so the server's check is expected
        // to fail.
        reset.type(R.id.et_sms_code, "000000x")
        reset.type(R.id.et_password, "new-pass")
        reset.click(R.id.tv_confirm)
        toastSoon("验证码错误或已失效")
        assertFalse(reset.isFinishing)
        // The stored hash still matches the old password, which shows the failed reset changed
        // nothing on the server.
        assertEquals(md5("old-pass"), TestServer.api.user(phone).afcode)
    }

    private fun opensWeb(title: String, url: String): WebActivity {
        // Takes the next started intent, so each opensWeb call checks the link clicked just before
        // it.
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        val web = launch(WebActivity::class.java, intent)
        assertEquals(title, web.findViewById<TextView>(R.id.tv_title).text.toString())
        // The shadow's lastLoadedUrl shows what the WebView was asked to load, without any network
        // access.
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        return web
    }

    @Test
    fun agreementAndPrivacyLinksOpenWebPages() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.tv_agreement)
        val web = opensWeb("服务协议", "https://app.example/static/agreement.html")
        // The back row finishes the web screen, and the login screen is still there to click.
        web.click(R.id.ll_back)
        assertTrue(web.isFinishing)
        login.click(R.id.tv_privacy)
        opensWeb("隐私条款", "https://app.example/static/policy.html")

        val about = launch(AboutUsActivity::class.java)
        about.click(R.id.tv_policy)
        // The title matches the login screen's policy page, but the About screen loads the policy
        // from a different host.
        opensWeb("隐私条款", "https://docs.example/static/policy.html")

        val main = launch(MainActivity::class.java)
        // The agreement entry is on the third page, so the pager is moved there before the click.
        main.findViewById<ViewPager>(R.id.vp_main).currentItem = 2
        main.click(R.id.ll_agreement)
        opensWeb("服务协议", "https://app.example/static/agreement.html")
    }
}
