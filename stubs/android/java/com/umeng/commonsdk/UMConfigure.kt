// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk), which is not served on Maven
// Central here: analytics is an outside service, so initialising it does nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun init(context: Context, appkey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
    }
}
