/*
 * A single Robolectric test walks the invite screen opened from the main screen's share icon. It
 * checks the invite code and rules text, then both copy actions and the long press on the link
 * image. Both copy actions write to the system clipboard and show the same toast, so ShadowToast
 * is reset before the second copy to clear the first toast.
 */
package com.melvaro.module_green.share

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.green.boost.TestServer
import com.green.boost.app
import com.green.boost.click
import com.green.boost.followStarted
import com.green.boost.toastSoon
import com.green.boost.waitUntil
import com.melvaro.module_green.R
import com.melvaro.module_green.main.connection.loggedInMain
import com.melvaro.support.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {

    @Test
    fun inviteFriendsShowsTheCodeTheLinkImageAndTheRules() {
        val main = loggedInMain().second
        Thread.sleep(800) // FastClickUtil reads the wall clock
        main.click(R.id.img_share)
        val share = followStarted(ShareActivity::class.java)
        // The code shown and copied is the logged-in user's uid from UserManager. The link is the
        // test server's share image path.
        val uid = UserManager.instance.uid()
        val link = TestServer.api.baseUrl() + "/static/share.png"
        val clipboard = share.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("邀请码:$uid", share.findViewById<TextView>(R.id.tv_share_userid).text.toString())
        assertTrue(share.findViewById<TextView>(R.id.tv_share_rule).text.startsWith("邀请规则"))

        share.click(R.id.img_copy_userid)
        assertEquals(uid, clipboard.primaryClip!!.getItemAt(0).text)
        toastSoon("已复制到剪切板")

        val image = share.findViewById<ImageView>(R.id.img_share_url_core)
        // The link image is drawn asynchronously, so the test waits for a bitmap before the long
        // press. The long press opens the link in a VIEW intent.
        waitUntil("link image") { image.drawable is BitmapDrawable }
        image.performLongClick()
        val view = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(link, view.dataString)

        ShadowToast.reset()
        share.click(R.id.tv_copy_url)
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
        toastSoon("已复制到剪切板")
    }
}
