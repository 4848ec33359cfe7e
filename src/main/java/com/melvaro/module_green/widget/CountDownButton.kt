/*
 * A TextView-based button whose countdown is driven by at most one CountDownTimer at a time.
 * Callers start or stop it through setEnableCountDown, and the timer's finish restores the label
 * captured at construction.
 */
package com.melvaro.module_green.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Send-code button: while counting down it is disabled and shows the seconds left, then it
 * returns to its label.
 */
class CountDownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read during construction, after the superclass has applied the XML text, so this holds the
     * layout's label; text set later is not captured.
     */
    private val label: CharSequence = text
    private var timer: CountDownTimer? = null

    fun setEnableCountDown(enable: Boolean) {
        // Cancelling first keeps an older timer from overwriting the new countdown's text or
        // re-enabling the button when it finishes.
        timer?.cancel()
        timer = null
        if (!enable) {
            reset()
            return
        }
        isEnabled = false
        timer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 59,001 ms left shows 60s, and 59,000 ms shows 59s.
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    private fun reset() {
        text = label
        isEnabled = true
    }

    companion object {
        private const val COUNT_DOWN_MILLIS = 60_000L
    }
}
