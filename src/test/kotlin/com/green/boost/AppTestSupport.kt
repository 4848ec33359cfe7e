package com.green.boost

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.green.boost.stub.ApiServer
import com.melvaro.support.base.BaseApplication
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The stand-in API server, started once per test JVM; the app reaches it through green.api.domain. */
object TestServer {
    val api: ApiServer by lazy {
        ApiServer.start().also { System.setProperty("green.api.domain", it.baseUrl()) }
    }
    private var phones = 13900000000L + (System.nanoTime() % 1000000) * 100

    fun newPhone(): String = (++phones).toString()
}

fun app(): BaseApplication = RuntimeEnvironment.getApplication() as BaseApplication

/** Runs the main looper (and lets OkHttp's threads answer) until [done] holds, or fails. */
fun waitUntil(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.nanoTime() + timeoutMs * 1_000_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/**
 * Moves the main looper's (fake) clock on, for the app's delays and timers. FastClickUtil throttles
 * on the wall clock, which Robolectric doesn't fake: only a real wait gets past it.
 */
fun pause(seconds: Long = 31) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

fun toastSoon(text: String) = waitUntil("toast \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
    TestServer.api
    val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
    return controller.setup().get()
}

/** The next activity the app started, launched as the system would. */
fun <T : Activity> followStarted(cls: Class<T>): T {
    val next = shadowOf(app()).nextStartedActivity
    assertTrue("expected ${cls.simpleName} to start, got $next", next?.component?.className == cls.name)
    return Robolectric.buildActivity(cls, next).setup().get()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.click(id: Int) {
    assertTrue(findViewById<View>(id).performClick())
    shadowOf(Looper.getMainLooper()).idle()
}
