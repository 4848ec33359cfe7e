package com.melvaro.support.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

fun Activity.showToast(type: MotionToastStyle, title: String? = null, message: String) {
    MotionToast.show(this, type, title, message)
}

/**
 * A fragment no longer attached has no context, and the toast is dropped.
 */
fun Fragment.showToast(type: MotionToastStyle, title: String? = null, message: String) {
    val context = context ?: return
    MotionToast.show(context, type, title, message)
}
