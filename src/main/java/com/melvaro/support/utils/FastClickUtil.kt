/*
 * Throttles clicks with one shared timestamp. Each check compares the time since the previous
 * check with a threshold and then records the current time, so both overloads and all callers
 * share one window.
 */
package com.melvaro.support.utils

/**
 * description:防止点击过快
 */
object FastClickUtil {

    private const val MIN_DELAY_TIME = 800L

    /**
     * 3秒的延迟
     */
    const val CUSTOM_DELAY_TIME_THREE_SECOND = 3000L

    /**
     * 30秒的延迟
     */
    const val CUSTOM_DELAY_TIME_THIRTY_SECOND = 30_000L

    private var lastClickTime = 0L

    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        // For example, checks 500 ms apart return true against the 800 ms default; a rejected
        // click still resets the window.
        val isFastClick = (currentTime - lastClickTime) < MIN_DELAY_TIME
        lastClickTime = currentTime
        return isFastClick
    }

    fun isFastClick(customDelayTime:Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val isFastClick = (currentTime - lastClickTime) < customDelayTime
        lastClickTime = currentTime
        return isFastClick
    }
}
