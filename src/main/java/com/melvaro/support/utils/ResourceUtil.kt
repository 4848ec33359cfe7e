/*
 * Looks up strings, colors and drawables by resource ID through the application context held by
 * BaseApplication. When that context is null, it returns an empty string, color 0 or null instead.
 */
package com.melvaro.support.utils

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.melvaro.support.base.BaseApplication

object ResourceUtil {

    fun resourceString(resId: Int): String {
        return BaseApplication.context?.getString(resId) ?: ""
    }

    fun resourceColor(resId: Int): Int {
        return BaseApplication.context?.let {
            ResourcesCompat.getColor(it.resources, resId, null)
        } ?: 0
    }

    fun resourceDrawable(resId: Int): Drawable? {
        return BaseApplication.context?.let {
            ResourcesCompat.getDrawable(it.resources, resId, null)
        }
    }
}
