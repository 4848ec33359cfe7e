/*
 * Wraps in-app broadcasts for a fixed set of six action strings. register attaches a receiver
 * filtered to exactly those actions. publish sends an intent limited to this app's package,
 * optionally with a payload wrapped in EventData, and AppSubscribeReceiver unwraps that payload
 * and forwards the action and data to its callback. A receiver sees events only after register and
 * must be passed to destroy to detach it.
 */
package com.melvaro.support.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.io.Serializable

/**
 * description:自定义全局广播
 */
object AppSubscribeUtil {

    /**
     * 切换vip通知
     */
    const val SWITCH_VIP_ACTION = "switch_vip_action"

    /**
     * 刷新用户信息
     */
    const val REFRESH_INFO_ACTION = "refresh_info_action"

    /**
     * 刷新商品列表
     */
    const val REFRESH_PRODUCT_VIP_ACTION = "refresh_product_vip_action"

    /**
     * 更新线路所属区域
     */
    const val UPDATE_LINE_AREA_ACTION = "update_line_area_action"

    /**
     * 检测更新
     */
    const val CHECK_UPDATE_ACTION = "check_update_action"

    /**
     * 用户token失效
     */
    const val TOKEN_INVALID_ACTION = "token_invalid_action"

    /**
     * Receives each delivered action with its unwrapped payload, or null when the broadcast
     * carried none.
     */
    interface OnActionCallback {
        fun onAction(action: String, data: Any?)
    }

    /**
     * 注册广播
     */
    fun register(context: Context, broadcastReceiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(SWITCH_VIP_ACTION)
        intentFilter.addAction(REFRESH_INFO_ACTION)
        intentFilter.addAction(REFRESH_PRODUCT_VIP_ACTION)
        intentFilter.addAction(UPDATE_LINE_AREA_ACTION)
        intentFilter.addAction(CHECK_UPDATE_ACTION)
        intentFilter.addAction(TOKEN_INVALID_ACTION)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * 发送广播
     */
    fun publish(context: Context, action: String) {
        val intent = Intent(action)
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * The one extra key shared by the data-carrying publish and onReceive; both sides must use the
     * same key.
     */
    private const val EXTRA_DATA = "extra_data"

    /**
     * Lets any payload travel as a single Serializable extra; the wrapped data must itself be
     * Serializable when the intent is parceled.
     */
    data class EventData(var data: Any?) : Serializable

    /**
     * 发送广播
     */
    fun publish(context: Context, action: String, data: Any) {
        val intent = Intent(action)
        intent.setPackage(context.packageName)
        val extraData = EventData(data)
        intent.putExtra(EXTRA_DATA, extraData)
        context.sendBroadcast(intent)
    }

    /**
     * 解注册广播
     */
    fun destroy(context: Context, broadcastReceiver: BroadcastReceiver) {
        // Must receive the same receiver instance that was passed to register.
        context.unregisterReceiver(broadcastReceiver)
    }


    /**
     * 广播接收器
     */
    class AppSubscribeReceiver : BroadcastReceiver() {
        var onActionCallback: OnActionCallback? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null) {
                // Broadcasts from the two-argument publish have no extra, so the callback gets
                // null data.
                val eventData = if (intent.hasExtra(EXTRA_DATA)) {
                    intent.getSerializableExtra(EXTRA_DATA) as EventData
                } else {
                    null
                }
                onActionCallback?.onAction(intent.action ?: "", eventData?.data)
            }
        }
    }
}
