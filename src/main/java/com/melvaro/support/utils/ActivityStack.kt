/*
 * Keeps one process-wide, lazily created stack of activities that callers push and pop themselves.
 * It offers lookups by exact class, and can finish one activity, every activity except one class,
 * or all of them before killing the process. Adding, removing and reading the top are done while
 * holding the instance's lock.
 */
package com.melvaro.support.utils

import android.app.Activity
import android.os.Process
import java.util.Stack
import kotlin.system.exitProcess

/**
 * description: 全局Activity栈
 */
class ActivityStack private constructor() {
    /**
     * Nullable entries are accepted, so a null pushed by addActivity stays until it is removed or
     * the stack is cleared; the last element counts as the top.
     */
    private var activityStack: Stack<Activity?> = Stack()

    companion object {
        // Created on first access under a lock, so every caller shares this one instance.
        val instance: ActivityStack by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityStack()
        }
    }

    //获取栈顶activity
    fun currentActivity(): Activity? {
        synchronized(this) {
            if (activityStack.size != 0) {
                return activityStack.lastElement()
            }
            return null
        }
    }

    //添加activity到栈
    fun addActivity(activity: Activity?) {
        synchronized(this) {
            activityStack.add(activity)
        }
    }

    //从栈内移除activity
    fun removeActivity(activity: Activity?) {
        synchronized(this) {
            if (activityStack.size != 0) {
                activityStack.remove(activity)
            }
        }
    }

    //根据类名从栈内查找并返回activity
    fun findActivity(clazz: Class<*>): Activity? {
        if (activityStack.size == 0) {
            return null
        }
        for (activity in activityStack) {
            // Matching uses exact runtime class equality, so a subclass of clazz does not match;
            // the oldest match is returned.
            if (clazz == activity?.javaClass) {
                return activity
            }
        }
        return null
    }

    //返回所有activity栈
    fun allActivityStacks(): Stack<Activity?> {
        // Returns the live stack itself, so changes the caller makes alter this registry directly.
        return activityStack
    }

    //结束指定的Activity
    fun finishActivity(activity: Activity?) {
        if (activityStack.size == 0) {
            return
        }
        activity?.let {
            // An activity that is already finishing is neither finished again nor removed from the
            // stack here.
            if (!activity.isFinishing) {
                activity.finish()
                removeActivity(activity)
            }
        }
    }

    //根据类名结束指定的activity
    fun finishActivity(clazz: Class<*>) {
        if (activityStack.size == 0) {
            return
        }

        for (activity in activityStack) {
            if (clazz == activity?.javaClass) {
                finishActivity(activity)
                // Stops after the oldest matching instance, so later instances of the same class
                // stay open and stay on the stack.
                break
            }
        }
    }

    //结束所有activity
    fun finishAllActivity() {
        if (activityStack.size == 0) {
            return
        }
        for (activity in activityStack) {
            activity?.finish()
        }
        activityStack.clear()
    }

    //结束其他activity
    fun finishOtherActivity(clazz: Class<*>) {
        if (activityStack.size == 0) {
            return
        }
        // The activities are collected first and finished in a second pass, so removeActivity does
        // not change the stack while it is being iterated; every instance of clazz stays.
        val noFinishStack = ArrayList<Activity?>()
        for (activity in activityStack) {
            if (clazz != activity?.javaClass) {
                noFinishStack.add(activity)
            }
        }
        for (activity in noFinishStack) {
            activity?.finish()
            removeActivity(activity)
        }
    }

    //退出应用程序
    fun exitApp() {
        runCatching {
            finishAllActivity()
            // runCatching absorbs any exception from finishing or killing, so exitApp never throws
            // to its caller.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }
}
