/*
 * A single Robolectric test that walks the About screen from MainActivity's entry. It checks the
 * version text, copying the email to the clipboard, the external link fired as a VIEW intent, and
 * the policy page opened in WebActivity.
 */
package com.melvaro.module_green.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.green.boost.app
import com.green.boost.click
import com.green.boost.followStarted
import com.melvaro.module_green.R
import com.melvaro.module_green.main.mine.afterThrottle
import com.melvaro.module_green.main.mine.openMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutUsJobsTest {

    @Test
    fun aboutShowsVersionCopiesEmailOpensUrlAndPages() {
        val main = openMain().get()
        afterThrottle()
        main.click(R.id.ll_about)
        val about = followStarted(AboutUsActivity::class.java)
        assertEquals("1.0.2", about.findViewById<TextView>(R.id.tv_version).text.toString())

        about.click(R.id.tv_email2)
        // The !! fails the test with a NullPointerException if the click put nothing on the
        // clipboard.
        val clip = (app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("support@example.com", clip.getItemAt(0).text.toString())
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast())

        about.click(R.id.tv_url)
        // The link leaves the app through a VIEW intent, so only its action and data are checked;
        // no screen is launched.
        val view = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The intent's data must equal the link text shown, so changing one without the other
        // fails here.
        assertEquals(about.findViewById<TextView>(R.id.tv_url).text.toString(), view.dataString)

        about.click(R.id.tv_policy)
        val policy = followStarted(WebActivity::class.java)
        assertEquals("隐私条款", policy.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
