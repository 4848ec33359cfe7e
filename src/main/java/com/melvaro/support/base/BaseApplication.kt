/*
 * Application class that publishes itself as a process-wide context, initialises ARouter, and
 * feeds every activity's creation and destruction into ActivityStack.
 */
package com.melvaro.support.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.melvaro.support.utils.ActivityStack

class BaseApplication : Application() {

    companion object {
        /**
         * Null until onCreate runs; it is then set to the Application, which lives as long as the
         * process.
         */
        var context: Context? = null
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        // Initialised in Application.onCreate, which runs before any activity is created, so
        // routing is ready from the first screen.
        ARouter.init(this)
        // ActivityStack.currentActivity() is where announcements are shown, so every activity is
        // kept there from creation to destruction.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityStack.instance.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityStack.instance.removeActivity(activity)
            }

            // The other lifecycle events leave the stack unchanged.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
