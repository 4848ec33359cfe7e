/*
 * Robolectric tests drive the membership purchase screens inside the main activity. They cover the
 * product fragment and its two plan pages, the order flow that opens a payment URL from the test
 * server, and the payment web page. Helpers find the plan pages under the product fragment and
 * read selection state from text colours and tick drawables, not from adapter state. Most tests
 * log in first and wait until each page's plan grid holds three rows, because rows are found by
 * layout position and exist only once laid out. Each tap then idles the main looper, so click
 * handlers and redraws run before the assertions.
 */
package com.melvaro.module_green.main.product

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.launch
import com.green.boost.toastSoon
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.PayWebActivity
import com.melvaro.module_green.main.MainActivity
import com.melvaro.module_green.main.mine.logIn
import com.melvaro.module_green.main.mine.openMain
import com.melvaro.module_green.main.mine.afterThrottle
import com.melvaro.module_green.main.mine.toastAfterDelay
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {

    /**
     * Assumes exactly one product fragment, since single() throws otherwise. Sorting by the
     * extra_type argument fixes the page order whatever order the fragment manager lists them in,
     * and the tests rely on that order when they destructure the pages as VIP then SVIP.
     */
    private fun MainActivity.pages(): List<AllVipProductFragment> =
        supportFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<AllVipProductFragment>()
            .sortedBy { it.requireArguments().getInt("extra_type") }

    /**
     * Looks up the laid-out child at adapter position i. Either !! throws if the list has no
     * layout manager or the row is not laid out, so callers must wait for the list to fill first.
     */
    private fun AllVipProductFragment.row(list: Int, i: Int) =
        requireView().findViewById<RecyclerView>(list).layoutManager!!.findViewByPosition(i)!!

    /**
     * Plan rows sit in the rv_svip_list recycler on both pages, and id picks which text view
     * inside row i is returned, such as the title or the price.
     */
    private fun AllVipProductFragment.plan(i: Int, id: Int) = row(R.id.rv_svip_list, i).findViewById<TextView>(id)

    private fun AllVipProductFragment.tap(list: Int, i: Int) {
        // performClick returns true only when a click listener is attached, so the assertion also
        // proves the row is clickable. Idling the main looper then runs posted work such as
        // adapter refreshes before the caller checks anything.
        assertTrue(row(list, i).performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Plans whose price shows in the selected colour, and channels whose tick is the selected one. */
    private fun AllVipProductFragment.selectedPlans(colour: String) =
        (0..2).filter { plan(it, R.id.tv_price).currentTextColor == Color.parseColor(colour) }

    /**
     * Robolectric's shadow records the resource a drawable was created from, so the tick is
     * identified by comparing that id with the selected-tick resource.
     */
    private fun AllVipProductFragment.selectedChannels(tick: Int) = (0..1).filter {
        shadowOf(row(R.id.rv_pay_channel, it).findViewById<ImageView>(R.id.img_pay_sel).drawable).createdFromResId == tick
    }

    /**
     * Logs in before opening the main screen, so the pages load plans for a signed-in user. The
     * controller is returned as well, so tests can drive pause, resume and destroy.
     */
    private fun loggedInPages(): Pair<ActivityController<MainActivity>, List<AllVipProductFragment>> {
        logIn()
        val main = openMain()
        val pages = main.get().pages()
        // Three children in every grid means both pages have bound their plans; row lookups made
        // before this point would hit null.
        waitUntil("plans") { pages.all { it.requireView().findViewById<RecyclerView>(R.id.rv_svip_list).childCount == 3 } }
        return main to pages
    }

    /**
     * Other dialog types are ignored, so single() and last() count only the loading dialogs.
     */
    private fun dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>()

    @Test
    fun plansFillBothGridsFirstSelectedTapSelectsOneTabsInStep() {
        val (vip, svip) = loggedInPages().second
        val grid = vip.requireView().findViewById<RecyclerView>(R.id.rv_svip_list)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("VIP月卡", "¥15"), listOf(vip.plan(0, R.id.tv_title).text, vip.plan(0, R.id.tv_price).text).map { "$it" })
        assertEquals("SVIP年卡", svip.plan(2, R.id.tv_title).text.toString())
        // At start, both pages select the first plan and the first channel. Each page marks its
        // selection with its own highlight colour and its own tick drawable.
        assertEquals(listOf(0), vip.selectedPlans("#4168FC"))
        assertEquals(listOf(0), svip.selectedPlans("#814F15"))
        assertEquals(listOf(0), vip.selectedChannels(R.drawable.ic_buy_vip_pay_sel))
        assertEquals(listOf(0), svip.selectedChannels(R.drawable.ic_buy_svip_pay_sel))

        // After the VIP page's plan and channel change, the SVIP page still selects its first
        // plan, so each page keeps its own selection.
        vip.tap(R.id.rv_svip_list, 2)
        vip.tap(R.id.rv_pay_channel, 1)
        assertEquals(listOf(2), vip.selectedPlans("#4168FC"))
        assertEquals(listOf(1), vip.selectedChannels(R.drawable.ic_buy_vip_pay_sel))
        assertEquals(listOf(0), svip.selectedPlans("#814F15"))

        val product = vip.requireParentFragment().requireView()
        val pager = product.findViewById<ViewPager>(R.id.nsvp_product)
        // The SVIP tab click moves the pager to page 1 and recolours the tab. Setting currentItem
        // back to 0 by hand then checks that the tab colours follow the pager itself, not only tab
        // clicks.
        product.findViewById<TextView>(R.id.tv_svip).performClick()
        assertEquals(1, pager.currentItem)
        assertEquals(Color.parseColor("#CCAC79"), product.findViewById<TextView>(R.id.tv_svip).currentTextColor)
        pager.currentItem = 0
        assertEquals(Color.parseColor("#808CDE"), product.findViewById<TextView>(R.id.tv_vip).currentTextColor)
        assertEquals(Color.parseColor("#000000"), product.findViewById<TextView>(R.id.tv_svip).currentTextColor)
    }

    @Test
    fun headerFollowsMembershipAfterUserInfoRefresh() {
        val phone = logIn()
        val main = openMain().get()
        val vip = main.pages()[0]
        val date = vip.requireView().findViewById<TextView>(R.id.tv_svip_date)
        assertEquals("开通会员，畅享VIP加速体验", date.text.toString())
        // Changes the membership only on the test server: is_vip becomes "1" and vip_laster is set
        // one day (86400 seconds) ahead, in epoch seconds. The app sees the change only after the
        // refresh click.
        TestServer.api.user(phone).apply { is_vip = "1"; vip_laster = (System.currentTimeMillis() / 1000 + 86400).toString() }
        afterThrottle(3100)
        main.click(R.id.img_refresh_user_info)
        // The header changes only once the refreshed user info arrives, so the test polls instead
        // of asserting at once.
        waitUntil("VIP header") { date.text.startsWith("有效期至:") }
        assertEquals(R.drawable.ic_vip_t,
            shadowOf(vip.requireView().findViewById<ImageView>(R.id.img_user_svip).drawable).createdFromResId)
    }

    @Test
    fun openNowOrdersSelectedPlanAndChannelOpensPaymentUrlAndStaysUnpaid() {
        val (main, pages) = loggedInPages()
        val vip = pages[0]
        vip.tap(R.id.rv_svip_list, 1)
        vip.tap(R.id.rv_pay_channel, 1)
        afterThrottle()
        assertTrue(vip.requireView().findViewById<TextView>(R.id.tv_buy_vip).performClick())
        // Tapping buy shows exactly one progress dialog while the order is in flight. That same
        // dialog must be hidden by the time the payment URL has been opened.
        assertTrue(dialogs().single().isShowing)
        var view: Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in view on
        // the first non-null poll; a second call would return null.
        waitUntil("payment page opened") { shadowOf(app()).nextStartedActivity?.also { view = it } != null }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        val url = view!!.dataString!!
        // The URL must point at the test server's /pay/ path. The fetched page names the second
        // plan and the second channel tapped above, together with the unpaid state, which proves
        // both selections reached the order.
        assertTrue(url, url.startsWith(TestServer.api.baseUrl() + "/pay/"))
        assertFalse(dialogs().single().isShowing)
        val page = URL(url).readText()
        assertTrue(page, page.contains("VIP季卡") && page.contains("微信") && page.contains("未支付"))

        // back from the payment app: the user info is refreshed and membership is unchanged
        main.pause().resume()
        toastAfterDelay("刷新成功")
        assertFalse(UserManager.instance.isVip())
    }

    @Test
    fun closingTheScreenWhileInfoRefreshesAfterPaymentClosesTheDialog() {
        val (main, pages) = loggedInPages()
        afterThrottle()
        assertTrue(pages[0].requireView().findViewById<TextView>(R.id.tv_buy_vip).performClick())
        waitUntil("payment page opened") { shadowOf(app()).nextStartedActivity != null }
        // Resuming after payment starts a user info refresh with its own progress dialog, and
        // last() picks it because the order dialog was shown earlier.
        main.pause().resume()
        val refreshing = dialogs().last()
        assertTrue(refreshing.isShowing)
        // Destroying the activity while that refresh is still running must dismiss the dialog.
        main.pause().stop().destroy()
        assertFalse(refreshing.isShowing)
    }

    @Test
    fun recreatedMainScreenFillsAndSwitchesTheRestoredPages() {
        // recreate() rebuilds the activity, so the plan pages found here are the fragments the
        // fragment manager restored. This test does not log in.
        val main = openMain().recreate().get()
        val pages = main.pages()
        waitUntil("plans") { pages.all { it.requireView().findViewById<RecyclerView>(R.id.rv_svip_list).childCount == 3 } }
        main.click(R.id.ll_buy_svip)
        assertEquals(1, main.findViewById<ViewPager>(R.id.nsvp_product).currentItem)
    }

    @Test
    fun orderRefusedByServerShowsErrorToastAndOpensNothing() {
        val (_, pages) = loggedInPages()
        // Only the stored token is swapped, for a value the server refuses. Tapping buy on the
        // SVIP page then gets the server's login-expired error instead of an order.
        UserManager.instance.saveUserInfo(UserManager.instance.userInfo()!!.copy(tk = "expired"))
        afterThrottle()
        assertTrue(pages[1].requireView().findViewById<TextView>(R.id.tv_buy_svip).performClick())
        toastSoon("登录已失效，请重新登录")
        // After the error, the loading dialog is closed and no activity is queued to start.
        assertFalse(dialogs().single().isShowing)
        assertNull(shadowOf(app()).nextStartedActivity)
    }

    @Test
    fun paymentPageHandsPaymentSchemesToTheirAppAndBackReturnsOk() {
        val url = TestServer.api.baseUrl() + "/pay/1"
        val intent = Intent(app(), PayWebActivity::class.java).putExtra("title", "支付").putExtra("url", url)
        // Launched directly with title and url extras, without going through the main screen.
        val pay = launch(PayWebActivity::class.java, intent)
        assertEquals("支付", pay.findViewById<TextView>(R.id.tv_title).text.toString())
        val web = pay.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // the page redirects to the payment app's scheme; the WebView reports it loaded
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?order=1")
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        // Instead of loading the scheme URL, the web client hands it to a VIEW intent. The page
        // stays open until the back button, which finishes it with RESULT_OK.
        val handed = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, handed.action)
        assertEquals("alipays://platformapi/startapp?order=1", handed.dataString)
        assertFalse(pay.isFinishing)
        pay.click(R.id.ll_back)
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertTrue(pay.isFinishing)
    }
}
