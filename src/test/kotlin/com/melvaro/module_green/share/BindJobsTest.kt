/*
 * Robolectric tests cover binding an invite code and the invite and reward record screens reached
 * from the bind screen. A first login supplies the inviter, whose server uid is used as the code.
 * The new user who binds it comes from a later login, and logging the inviter back in lets the
 * record lists load. bindAsNewUser goes from the main screen's bind entry to the bind screen,
 * types the code and submits, leaving each test to check the toasts, the field state and the
 * pafcode the server stored.
 */
package com.melvaro.module_green.share

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.green.boost.TestServer
import com.green.boost.click
import com.green.boost.followStarted
import com.green.boost.launch
import com.green.boost.toastSoon
import com.green.boost.type
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.main.mine.afterThrottle
import com.melvaro.module_green.main.mine.logIn
import com.melvaro.module_green.main.mine.openMain
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindJobsTest {

    private fun BindCodeActivity.assertLocked() {
        // A bound screen locks the input against touch editing and disables the submit button,
        // whose label turns into the already-bound text.
        assertFalse(findViewById<EditText>(R.id.et_bind_code).isFocusableInTouchMode)
        assertFalse(findViewById<TextView>(R.id.tv_bind_code).isEnabled)
        assertEquals("您已绑定邀请码", findViewById<TextView>(R.id.tv_bind_code).text.toString())
    }

    /** A new user binds [code] on the screen the mine tab opens; returns its phone and the screen. */
    private fun bindAsNewUser(code: String): Pair<String, BindCodeActivity> {
        val phone = logIn()
        val main = openMain().get()
        afterThrottle()
        main.click(R.id.ll_bind)
        val bind = followStarted(BindCodeActivity::class.java)
        bind.type(R.id.et_bind_code, code)
        afterThrottle()
        bind.click(R.id.tv_bind_code)
        return phone to bind
    }

    /** The records screen [row] opens from the bind-code screen of the user now logged in. */
    private fun <T : Activity> records(row: Int, cls: Class<T>): T {
        // The screen is launched on its own instead of through the main screen, so the records
        // shown belong to whoever logged in last.
        val bind = launch(BindCodeActivity::class.java)
        afterThrottle()
        bind.click(row)
        return followStarted(cls)
    }

    @Test
    fun bindingAnotherUsersUidLocksTheFieldAndStaysLocked() {
        val inviter = TestServer.api.user(logIn()).uid
        val (phone, bind) = bindAsNewUser(inviter)
        toastSoon("绑定成功")
        bind.assertLocked()
        // The server stores the inviter's uid as the new user's pafcode.
        assertEquals(inviter, TestServer.api.user(phone).pafcode)
        waitUntil("user info refreshed") { UserManager.instance.pafCode() == inviter }
        // A fresh launch after the user info refresh must come up locked and show the bound code,
        // so the lock does not depend on the first screen's state.
        val again = launch(BindCodeActivity::class.java)
        again.assertLocked()
        assertEquals(inviter, again.findViewById<EditText>(R.id.et_bind_code).text.toString())
    }

    @Test
    fun emptyCodeWarnsAndSendsNothing() {
        // An empty code is rejected on the device: a warning toast appears, the button stays
        // enabled and the server's pafcode stays "0".
        val (phone, bind) = bindAsNewUser("")
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        assertTrue(bind.findViewById<TextView>(R.id.tv_bind_code).isEnabled)
        assertEquals("0", TestServer.api.user(phone).pafcode)
    }

    @Test
    fun inviteRecordsListTheBoundFriend() {
        val inviterPhone = logIn()
        val (phone, _) = bindAsNewUser(TestServer.api.user(inviterPhone).uid)
        toastSoon("绑定成功")
        logIn(inviterPhone)
        val list = records(R.id.ll_popularize, BindInviteActivity::class.java).findViewById<RecyclerView>(R.id.rv_invite)
        waitUntil("invite row") { list.childCount == 1 }
        // The single invite row shows the bound friend's uid.
        assertEquals(TestServer.api.user(phone).uid, list.getChildAt(0).findViewById<TextView>(R.id.tv_invite_user).text.toString())
    }

    @Test
    fun rewardRecordsRouteListsTheInviteReward() {
        val inviterPhone = logIn()
        val (phone, _) = bindAsNewUser(TestServer.api.user(inviterPhone).uid)
        toastSoon("绑定成功")
        logIn(inviterPhone)
        val list = records(R.id.ll_award, BindRewardActivity::class.java).findViewById<RecyclerView>(R.id.rv_reward)
        waitUntil("reward row") { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("邀请奖励", row.findViewById<TextView>(R.id.tv_reward_type).text.toString())
        // Reward rows mask the phone, keeping the first three and last four digits around four
        // stars, so 13800001234 shows as 138****1234.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), row.findViewById<TextView>(R.id.tv_reward_user).text.toString())
    }

    @Test
    fun noRecordsWarn() {
        // With no bindings, each records screen shows its own toast instead of rows.
        logIn()
        records(R.id.ll_popularize, BindInviteActivity::class.java)
        toastSoon("暂无邀请绑定记录")
        records(R.id.ll_award, BindRewardActivity::class.java)
        toastSoon("暂无奖励记录")
    }
}
