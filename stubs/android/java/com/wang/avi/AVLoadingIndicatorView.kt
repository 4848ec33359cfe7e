// Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which is not served on Maven
// Central here: a plain indeterminate ProgressBar that show() and hide() make visible or gone.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
