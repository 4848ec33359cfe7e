/*
 * Robolectric tests cover the line picker opened from the main screen's change-line button.
 * openPicker reads the result request the main activity started and launches the picker with that
 * same intent. A test can then hand RESULT_OK back to the main activity with receiveResult, as the
 * system would. row() finds a line by its visible name on the pager's current page and climbs to
 * the recycler item, so the click reaches the item's listener. The tests pick a line while
 * connected, pick one above the user's tier, pick while a connection is starting, and pick as a
 * user with no membership fields set.
 */
package com.melvaro.module_green.vpn

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.ProfileManager
import com.green.boost.TestServer
import com.green.boost.launch
import com.green.boost.pause
import com.green.boost.toastSoon
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.main.MainActivity
import com.melvaro.module_green.main.connection.connectWithConsent
import com.melvaro.module_green.main.connection.later
import com.melvaro.module_green.main.connection.loggedInMain
import com.melvaro.module_green.main.connection.status
import com.melvaro.support.manager.NodeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelectVpnJobsTest {

    private fun connectedFreeUser(): MainActivity {
        // The server user gets is_free "1" and a free_laster from later(300), and is then
        // connected, so the later picks happen on a live connection.
        val main = loggedInMain { it.is_free = "1"; it.free_laster = later(300).toString() }.second
        main.connectWithConsent()
        waitUntil("connected") { main.status() == "已连接" }
        return main
    }

    private fun openPicker(main: MainActivity): Pair<SelectVpnActivity, android.content.Intent> {
        main.findViewById<View>(R.id.change_line_button).performClick()
        // nextStartedActivityForResult also removes the request from the queue. Its intent is
        // reused both to launch the picker and to deliver the result later.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SelectVpnActivity::class.java.name, request.intent.component?.className)
        return launch(SelectVpnActivity::class.java, request.intent) to request.intent
    }

    /** The row showing [name] on the pager's current page. */
    private fun SelectVpnActivity.row(name: String): View {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by
        // default is the position. The !! throws if that page was never created.
        val page = supportFragmentManager.findFragmentByTag("f" + findViewById<ViewPager2>(R.id.viewpager).currentItem)!!
        // Depth-first search that returns the first tv_line_name text whose content equals name,
        // or null when no such text is found.
        fun find(v: View): View? = when {
            v is TextView && v.id == R.id.tv_line_name && v.text == name -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var row = find(page.requireView())!!
        // Climbs until the parent is the RecyclerView, so the whole item is returned and its click
        // listener fires.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun aPickedLineBecomesCurrentAndTheConnectionRestartsOnIt() {
        val main = connectedFreeUser()
        // Any free line other than the current one will do, because success then shows as a change
        // of the current node.
        val other = NodeManager.instance.freeNodes().first { it.id != NodeManager.instance.currentNode()!!.id }
        val (picker, request) = openPicker(main)
        val tabs = picker.findViewById<RecyclerView>(R.id.rv_tab)
        val pager = picker.findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(listOf("全部", "免费", "VIP", "SVIP"),
            (0 until 4).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_tab).text.toString() })
        // The tab click must move the pager, and setting the pager by hand must move the tab
        // indicator, so both directions are checked.
        tabs.getChildAt(2).performClick()
        waitUntil("vip page") { pager.currentItem == 2 }
        pager.currentItem = 1
        waitUntil("free tab marked") { tabs.getChildAt(1).findViewById<View>(R.id.view_indicator).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, tabs.getChildAt(2).findViewById<View>(R.id.view_indicator).visibility)

        picker.row(other.name).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(other.id, NodeManager.instance.currentNode()!!.id)
        // Delivering the result makes the main screen show the new line's name and restart the
        // connection on it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(other.name, main.findViewById<TextView>(R.id.flag_name).text.toString())
        pause(1)
        waitUntil("reconnected") { main.status() == "已连接" }
        // The active profile id equals the node id, and that profile's host is the loopback
        // address.
        assertEquals(other.id.toLong(), Core.activeProfileId)
        assertEquals("127.0.0.1", ProfileManager.getProfile(other.id.toLong())!!.host)
    }

    @Test
    fun anSvipLineForAFreeUserLeadsToTheSvipPlansPage() {
        val main = connectedFreeUser()
        val (picker, request) = openPicker(main)
        picker.findViewById<RecyclerView>(R.id.rv_tab).getChildAt(3).performClick()
        waitUntil("svip lines") { picker.findViewById<ViewPager2>(R.id.viewpager).currentItem == 3 }
        // A free user who picks the first SVIP line gets a toast and lands on the main screen's
        // second page, with the product pager on SVIP and no connection.
        picker.row(NodeManager.instance.sVipNodes().first().name).performClick()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        pause(1)
        toastSoon("该线路仅限SVIP会员使用，请开通SVIP")
        waitUntil("svip page") { main.findViewById<ViewPager>(R.id.vp_main).currentItem == 1 }
        assertEquals(1, main.findViewById<ViewPager>(R.id.nsvp_product).currentItem)
        assertEquals("未连接", main.status())
    }

    @Test
    fun aLineCannotBePickedWhileConnecting() {
        val main = loggedInMain { it.is_free = "1"; it.free_laster = later(300).toString() }.second
        val current = NodeManager.instance.currentNode()!!
        val (picker, _) = openPicker(main)
        main.connectWithConsent() // connecting from here on
        picker.row(NodeManager.instance.vipNodes().first().name).performClick()
        // While a connection is starting, the picker refuses the pick with the connecting_to_wait
        // toast. It stays open, the current node is unchanged, and the connection still completes.
        toastSoon(picker.getString(R.string.connecting_to_wait))
        assertFalse(picker.isFinishing)
        assertEquals(current.id, NodeManager.instance.currentNode()!!.id)
        waitUntil("connected") { main.status() == "已连接" }
    }

    @Test
    fun aNewUserPickingALineIsOfferedTheGiftInsteadOfAConnection() {
        // Unlike the other tests, no membership fields are set for this user. Picking a line
        // therefore opens the new-user gift dialog instead of connecting, and its button makes the
        // server record is_give as "1".
        val (phone, main) = loggedInMain()
        val (picker, request) = openPicker(main)
        picker.row(NodeManager.instance.freeNodes().last().name).performClick()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("新人福利", dialog.findViewById<TextView>(R.id.tv_open_title).text.toString())
        assertEquals("未连接", main.status())
        dialog.findViewById<View>(R.id.tv_buy_vip).performClick()
        waitUntil("gift received") { TestServer.api.user(phone).is_give == "1" }
    }
}
