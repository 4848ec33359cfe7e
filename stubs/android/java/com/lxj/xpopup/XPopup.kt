// Stand-in for the XPopup library (com.lxj.xpopup), which is not served on Maven Central here:
// the builder only collects the three flags the app sets and hands them to the popup.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView

object XPopup {

    class Builder(private val context: Context) {
        private var hasShadowBg = true
        private var dismissOnTouchOutside = true
        private var dismissOnBackPressed = true

        fun hasShadowBg(value: Boolean) = apply { hasShadowBg = value }

        fun dismissOnTouchOutside(value: Boolean) = apply { dismissOnTouchOutside = value }

        fun dismissOnBackPressed(value: Boolean) = apply { dismissOnBackPressed = value }

        fun asLoading(message: CharSequence?): LoadingPopupView = asCustom(LoadingPopupView(context, message))

        fun <T : BasePopupView> asCustom(popup: T): T {
            popup.hasShadowBg = hasShadowBg
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            popup.dismissOnBackPressed = dismissOnBackPressed
            return popup
        }
    }
}
