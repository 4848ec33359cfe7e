/*
 * Runs the app end to end in one Robolectric test: it starts a local API server, replays the
 * splash screen's start intent into MainActivity, and waits for the config and nodes. It then
 * dumps the visible text and a PNG of the window. The server address must be set as a system
 * property before any activity is built, so that the app's requests reach it.
 */
package com.green.boost

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.green.boost.stub.ApiServer
import com.melvaro.module_green.activity.SplashActivity
import com.melvaro.module_green.main.MainActivity
import com.melvaro.support.manager.NodeManager
import com.melvaro.support.manager.UserManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: the stand-in API server on 127.0.0.1, then the app from its launcher
 * activity under Robolectric through to MainActivity; prints what the main screen shows and
 * writes target/screenshots/main.png. Run with `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val api = ApiServer.start()
        System.setProperty("green.api.domain", api.baseUrl())
        println("Stand-in API server: ${api.baseUrl()}")

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Takes the intent SplashActivity issued during setup and reuses it, so MainActivity
        // starts with the same extras; if splash started nothing, the next line throws.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        println("SplashActivity started ${next.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until both the user config and the node list are loaded. Idling the
        // main looper runs the callbacks posted from network threads, and the 50 ms sleep gives
        // those threads real time to answer.
        while (System.currentTimeMillis() < end &&
            (UserManager.instance.config() == null || NodeManager.instance.allNodes().isEmpty())) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // About one more second of idling after the data arrives, so that views updated from it
        // are laid out before they are read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        println("== ${main.javaClass.simpleName} shows ==")
        printTexts(main.window.decorView, 0)

        val root = main.window.decorView
        // Needs the decor view laid out with a non-zero size, which visible() provides; NATIVE
        // graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/main.png").apply { parentFile?.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        api.stop()
    }

    private fun printTexts(view: View, depth: Int) {
        // A view that is hidden or fully clipped off screen is skipped together with its whole
        // subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) {
            println("  ".repeat(depth) + view.text.toString().replace('\n', ' '))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth)
    }
}
