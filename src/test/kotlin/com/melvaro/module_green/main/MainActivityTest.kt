/*
 * Launches the app from SplashActivity and checks that it hands off to MainActivity. The main
 * screen must have three titled tabs that follow the ViewPager, and the startup config must get
 * saved.
 */
package com.melvaro.module_green.main

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.green.boost.followStarted
import com.green.boost.launch
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.activity.SplashActivity
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensMainWithThreeTabsInStepWithThePager() {
        val splash = launch(SplashActivity::class.java)
        // The splash finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing)
        val main = followStarted(MainActivity::class.java)
        val tabs = main.findViewById<CommonTabLayout>(R.id.ctl_tab)
        val pager = main.findViewById<ViewPager>(R.id.vp_main)
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("加速", "会员", "我的"), (0..2).map { tabs.getTitleView(it).text.toString() })
        // Paging to the third page must move the tab bar's selection with it; the two are kept in
        // step.
        pager.currentItem = 2
        assertEquals(2, tabs.currentTab)
        // Loading the config runs in the background, so the test waits until it is stored.
        waitUntil("config saved") { UserManager.instance.config() != null }
    }
}
