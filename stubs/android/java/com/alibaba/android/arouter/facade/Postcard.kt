// Stand-in for the ARouter library (com.alibaba.android.arouter): the served one finds routes by
// scanning the installed APK's dex files, which the Robolectric host has none of. A postcard
// starts its route's activity from the application context, in a new task.
package com.alibaba.android.arouter.facade

import android.content.Context
import android.content.Intent
import android.util.Log

class Postcard internal constructor(
    private val context: Context?,
    private val path: String,
    private val destination: Class<*>?
) {
    /** Starts the route's activity; an unknown path or a router never initialised is logged. */
    fun navigation() {
        if (context == null || destination == null) {
            Log.w("ARouter", "No route for $path")
            return
        }
        context.startActivity(Intent(context, destination).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
