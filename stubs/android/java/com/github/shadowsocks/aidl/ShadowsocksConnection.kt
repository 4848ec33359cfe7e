// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here: "binding" registers with the in-process stand-in service in Core, and the
// callback hears of state changes on the main thread until disconnect. No traffic is reported.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

class ShadowsocksConnection(reportBinderDeath: Boolean = false) {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    @Volatile
    private var callback: Callback? = null

    /** Reports the service's current state through onServiceConnected, posted like a bind. */
    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        Core.connections.add(this)
        Core.onMain { this.callback?.onServiceConnected(Core.service) }
    }

    fun disconnect(context: Context) {
        Core.connections.remove(this)
        callback = null
    }

    /** Does nothing: the stand-in service moves no traffic, so there is nothing to report. */
    fun setBandwidthTimeout(timeMillis: Long) {
    }

    internal fun stateChanged(state: BaseService.State, profileName: String?) {
        callback?.stateChanged(state, profileName, null)
    }
}
