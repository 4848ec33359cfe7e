// Stand-in for the XPopup library (com.lxj.xpopup), which is not served on Maven Central here:
// a popup is shown as the content of a plain android.app.Dialog, so, like a Dialog, it is shown and
// dismissed on the main thread.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

abstract class BasePopupView(val context: Context) {
    internal var hasShadowBg = true
    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true

    private var content: FrameLayout? = null
    private var dialog: Dialog? = null

    val isShow: Boolean
        get() = dialog?.isShowing == true

    /** Builds the popup's views into [container]; runs once, before the first showing. */
    internal abstract fun create(container: FrameLayout)

    fun show(): BasePopupView {
        if (dialog?.isShowing == true) return this
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return this
        val view = content ?: FrameLayout(context).also {
            content = it
            create(it)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        val back = dismissOnBackPressed
        val d = object : Dialog(context) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (back) super.onBackPressed()
            }
        }
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(view)
        d.setCancelable(dismissOnBackPressed)
        d.setCanceledOnTouchOutside(dismissOnTouchOutside)
        if (!hasShadowBg) d.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog = d
        d.show()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
