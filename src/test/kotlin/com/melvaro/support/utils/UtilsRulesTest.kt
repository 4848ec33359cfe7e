/*
 * Checks small helpers under Robolectric: date and duration formatting, MD5 digests, the
 * fast-click clock, the activity stack, broadcast-style action publishing and the network check.
 * Several helpers keep process-wide state (the click clock, the activity stack, the registered
 * receiver), so the tests reset it or wait it out before asserting.
 */
package com.melvaro.support.utils

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.green.boost.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsRulesTest {

    @Test
    fun datesUseTheDeviceZoneAndDurationsSkipZeroUnits() {
        // The default zone is process-wide, so it is restored in finally or later tests would run
        // in GMT+8.
        val zone = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            // A stamp of 1 gives one second past the epoch, so stampToDate takes seconds; the two
            // zones then differ by exactly their 8-hour offset.
            assertEquals("1970-01-01 00:00:01", DateUtil.stampToDate(1))
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
            assertEquals("1970-01-01 08:00:01", DateUtil.stampToDate(1))
        } finally {
            TimeZone.setDefault(zone)
        }
        // stampToString takes milliseconds: 90,061 s is 86,400 + 3,600 + 60 + 1, so one of each
        // unit; 86,401 s leaves zero hours and minutes, which are left out.
        assertEquals("1天1小时1分1秒", DateUtil.stampToString(90_061_000))
        assertEquals("1天1秒", DateUtil.stampToString(86_401_000))
        // Under one second, and below zero, nothing is left to show, so the result is empty.
        assertEquals("", DateUtil.stampToString(999))
        assertEquals("", DateUtil.stampToString(-5_000))
    }

    @Test
    fun md5GivesKnownLowercaseDigests() {
        // These are the standard digests of the empty string and "abc", which also fix lower-case
        // hex with two digits per byte.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.calculateMD5(""))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.calculateMD5("abc"))
    }

    @Test
    fun fastClicksShareOneClockAcrossBothWindows() {
        // The click clock is shared process-wide, so this wait keeps a click from an earlier test
        // from making the first check fast; each 850 ms wait is past the default window but inside
        // three seconds.
        Thread.sleep(850)
        assertFalse(FastClickUtil.isFastClick())
        Thread.sleep(850)
        // Past the default window but inside the three-second one.
        assertTrue(FastClickUtil.isFastClick(FastClickUtil.CUSTOM_DELAY_TIME_THREE_SECOND))
        Thread.sleep(850)
        assertFalse(FastClickUtil.isFastClick())
        // The last tap, whichever window checked it, restarts both.
        assertTrue(FastClickUtil.isFastClick(FastClickUtil.CUSTOM_DELAY_TIME_THREE_SECOND))
    }

    /**
     * Two classes, with a and c of the same one, let the class-based lookups show which match they
     * pick.
     */
    class First : Activity()
    class Second : Activity()

    @Test
    fun activityStackFindsAndFinishes() {
        val stack = ActivityStack.instance
        /**
         * The stack is a shared singleton, so leftovers from other tests are cleared first.
         */
        stack.allActivityStacks().clear()
        assertNull(stack.currentActivity())
        val a = Robolectric.buildActivity(First::class.java).get()
        val b = Robolectric.buildActivity(Second::class.java).get()
        val c = Robolectric.buildActivity(First::class.java).get()
        listOf(a, b, c).forEach { stack.addActivity(it) }
        /**
         * currentActivity is the last one added, while findActivity gives the first added of that
         * class.
         */
        assertSame(c, stack.currentActivity())
        assertSame(a, stack.findActivity(First::class.java))

        /**
         * Only the first match, a, is finished; c of the same class stays.
         */
        stack.finishActivity(First::class.java)
        assertTrue(a.isFinishing)
        assertFalse(c.isFinishing)
        stack.finishOtherActivity(First::class.java)
        assertTrue(b.isFinishing)
        /**
         * Finished activities leave the stack, so a is gone as well as b.
         */
        assertEquals(listOf(c), stack.allActivityStacks().toList())
        stack.finishAllActivity()
        assertTrue(c.isFinishing)
        assertNull(stack.currentActivity())
    }

    @Test
    fun publishedActionsReachTheRegisteredCallbackWithTheirPayload() {
        val received = mutableListOf<Pair<String, Any?>>()
        val receiver = AppSubscribeUtil.AppSubscribeReceiver()
        receiver.onActionCallback = object : AppSubscribeUtil.OnActionCallback {
            override fun onAction(action: String, data: Any?) {
                received.add(action to data)
            }
        }
        AppSubscribeUtil.register(app(), receiver)
        AppSubscribeUtil.publish(app(), AppSubscribeUtil.TOKEN_INVALID_ACTION)
        AppSubscribeUtil.publish(app(), AppSubscribeUtil.SWITCH_VIP_ACTION, 1)
        // Delivery is posted to the main looper, so the queue is run before the results are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Actions arrive in publish order; with no payload the callback gets null, and an Int
        // payload arrives as given.
        assertEquals(listOf("token_invalid_action" to null, "switch_vip_action" to 1), received)
        // Unregistering keeps later publishes from reaching this list.
        AppSubscribeUtil.destroy(app(), receiver)
    }

    @Test
    fun onlyWifiCellularOrEthernetCountAsANetwork() {
        val cm = app().getSystemService(ConnectivityManager::class.java)
        val monitor = NetworkMonitor(app())
        // Gives the active network only the one transport, then asks the monitor.
        fun withTransport(t: Int): Boolean {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(t)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            return monitor.isNetworkAvailable()
        }
        assertTrue(withTransport(NetworkCapabilities.TRANSPORT_WIFI))
        assertTrue(withTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertTrue(withTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        assertFalse(withTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        // With no active network at all the check fails whatever transport was set before.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(monitor.isNetworkAvailable())
    }
}
