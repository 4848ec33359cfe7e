// Stand-in for the XPopup library (com.lxj.xpopup), which is not served on Maven Central here:
// a popup whose body is the layout named by getImplLayoutId().
package com.lxj.xpopup.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

abstract class CenterPopupView(context: Context) : BasePopupView(context) {
    private lateinit var container: FrameLayout

    /** The inflated getImplLayoutId() layout; set by onCreate(), so subclasses read it after super.onCreate(). */
    protected lateinit var popupImplView: View

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), container, false)
        container.addView(popupImplView)
    }

    internal override fun create(container: FrameLayout) {
        this.container = container
        onCreate()
    }
}
