package com.melvaro.support.utils

import android.content.pm.ApplicationInfo
import com.melvaro.support.base.BaseApplication

object ApkUtils {

    /**
     * Whether the installed app is a debuggable build; false before the application context is set.
     */
    fun isApkInDebug(): Boolean {
        val info = BaseApplication.context?.applicationInfo ?: return false
        return (info.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
