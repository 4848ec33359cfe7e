// Stand-in for the XPopup library (com.lxj.xpopup), which is not served on Maven Central here:
// the loading popup is a spinner with its message beside it.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView

class LoadingPopupView(context: Context, private val message: CharSequence?) : BasePopupView(context) {

    override fun create(container: FrameLayout) {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        row.addView(ProgressBar(context))
        if (!message.isNullOrEmpty()) {
            val text = TextView(context)
            text.text = message
            text.setPadding(padding, 0, 0, 0)
            row.addView(text)
        }
        container.addView(row)
    }
}
