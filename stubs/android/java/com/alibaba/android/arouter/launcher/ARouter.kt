// Stand-in for the ARouter library (com.alibaba.android.arouter): the served one finds routes by
// scanning the installed APK's dex files, which the Robolectric host has none of. This one learns
// them from the @Route annotation on the activities the manifest declares.
package com.alibaba.android.arouter.launcher

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route

class ARouter private constructor() {

    fun build(path: String): Postcard = Postcard(context, path, routes[path])

    companion object {
        private val instance = ARouter()

        @Volatile
        private var context: Context? = null

        @Volatile
        private var routes: Map<String, Class<*>> = emptyMap()

        @JvmStatic
        fun init(application: Application) {
            @Suppress("DEPRECATION")
            val activities = application.packageManager
                .getPackageInfo(application.packageName, PackageManager.GET_ACTIVITIES)
                .activities ?: emptyArray()
            val found = HashMap<String, Class<*>>()
            for (info in activities) {
                // An entry whose class is not on the class path declares no route.
                val type = runCatching { Class.forName(info.name, false, application.classLoader) }
                    .getOrNull() ?: continue
                type.getAnnotation(Route::class.java)?.let { found[it.path] = type }
            }
            routes = found
            context = application
        }

        @JvmStatic
        fun getInstance(): ARouter = instance
    }
}
