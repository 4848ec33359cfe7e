/*
 * Wraps a ShadowsocksConnection in one shared object that tracks the service state and forwards it
 * to a UI listener. initialize must run first: it keeps the context weakly, resets the state to
 * Idle, creates the connection, sets its bandwidth timeout and subscribes to preference changes.
 * connect then binds using that context. Every service callback funnels into changeState. destroy
 * undoes initialize, so connect does nothing until initialize runs again.
 */
package com.melvaro.support.manager

import android.app.backup.BackupManager
import android.content.Context
import android.os.RemoteException
import androidx.preference.PreferenceDataStore
import com.github.shadowsocks.Core
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.preference.OnPreferenceDataStoreChangeListener
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

class ConnectionManager private constructor() : OnPreferenceDataStoreChangeListener,
    ShadowsocksConnection.Callback {
    companion object {
        /**
         * Created on first access under a lock, so every caller shares the same state and
         * connection.
         */
        val instance: ConnectionManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ConnectionManager()
        }
    }

    /**
     * Kept apart from state: only updateVPNStatus sets it, and destroy resets it to IDLE.
     */
    private var vpnStatus: VPNStatus = VPNStatus.IDLE

    private var connection: ShadowsocksConnection? = null

    /**
     * Held weakly so this long-lived singleton does not keep the context alive; each use goes
     * through get() and is skipped once the reference is cleared.
     */
    private var weakReference: WeakReference<Context>? = null
    private var state = BaseService.State.Idle
    private var connectionStateListener: ConnectionStateListener? = null
    private var stateListener: ((BaseService.State) -> Unit)? = null
    /**
     * Single entry point for state updates: it stores the state, invokes the lambda, then calls
     * the matching listener method. Idle and any other state fall to the else branch, so the
     * listener's idle() is never called from here.
     */
    private fun changeState(s: BaseService.State, msg: String? = null) {
        state = s
        stateListener?.invoke(s)
        when(s) {
            BaseService.State.Connecting -> {
                connectionStateListener?.connecting()
            }
            BaseService.State.Connected -> {
                connectionStateListener?.connected()
            }
            BaseService.State.Stopping -> {
                connectionStateListener?.stopping()
            }
            BaseService.State.Stopped -> {
                connectionStateListener?.stopped()
            }
            else -> {}
        }
    }

    fun initialize(context: Context, listener: ConnectionStateListener) {
        weakReference = WeakReference(context)
        connectionStateListener = listener
        changeState(BaseService.State.Idle)
        // Must be created before the timeout call below, which does nothing while connection is
        // null.
        connection = ShadowsocksConnection(true)
        updateBandwidthTimeout(500L)
        // From here on, a change to the service mode key rebinds the connection.
        DataStore.publicStore.registerChangeListener(this)
    }
    fun connect() {
        weakReference?.get()?.let { context ->
            connection?.connect(context, this)
        }
    }
    /**
     * If the current state can be stopped, the service stops. Otherwise a "vpn" mode start is
     * handed to toggleListener, and any other mode starts directly.
     */
    fun toggle(toggleListener: ToggleListener) {
        val canStop = state.canStop
        if (canStop) {
            stopService()
        } else {
            if (DataStore.serviceMode == "vpn") {
                toggleListener.toggleVpn()
            } else {
                startService()
            }
        }
    }
    fun switchProfileById(id: Long) {
        Core.switchProfile(id)
    }
    fun serviceState() = state
    fun startService() {
        Core.startService()
    }
    fun stopService() {
        Core.stopService()
    }
    fun updateBandwidthTimeout(timeMillis: Long) {
        connection?.setBandwidthTimeout(timeMillis)
    }
    /**
     * Unregisters first so no preference change rebinds during teardown; the disconnect and backup
     * notice run only while the context is still alive.
     */
    fun destroy() {
        DataStore.publicStore.unregisterChangeListener(this)
        vpnStatus = VPNStatus.IDLE
        weakReference?.get()?.let { context ->
            connection?.disconnect(context)
            BackupManager(context).dataChanged()
        }
        weakReference?.clear()
        weakReference = null
    }
    fun updateVPNStatus(vpnStatus: VPNStatus) {
        this.vpnStatus = vpnStatus
    }
    fun vpnStatus(): VPNStatus = vpnStatus
    override fun onPreferenceDataStoreChanged(
        store: PreferenceDataStore,
        key: String
    ) {
        // Only the "serviceMode" key matters: disconnecting and then connecting again makes the
        // connection bind afresh.
        weakReference?.get()?.let { context ->
            when(key) {
                "serviceMode" -> {
                    connection?.disconnect(context)
                    connection?.connect(context, this)
                }
                else -> {}
            }
        }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        changeState(state, msg)
    }
    override fun onServiceConnected(service: IShadowsocksService) {
        val state = try {
            // service.state is an ordinal into BaseService.State, so 0 maps to the first constant;
            // a RemoteException from the call falls back to Idle.
            BaseService.State.values()[service.state]
        }
        catch(e: RemoteException) {
            BaseService.State.Idle
        }
        changeState(state)
    }
    override fun onServiceDisconnected() = changeState(BaseService.State.Idle)
    /**
     * When the service side dies, the binding is dropped and recreated with the same context,
     * provided it is still alive.
     */
    override fun onBinderDied() {
        weakReference?.get()?.let { context ->
            connection?.disconnect(context)
            connection?.connect(context, this)
        }
    }
    /**
     * Receives one callback for each state that changeState dispatches; idle() has an empty
     * default, so implementers may ignore it.
     */
    interface ConnectionStateListener {
        fun connected()
        fun connecting()
        fun stopped()
        fun stopping()
        fun idle() { }
    }
    enum class VPNStatus(value: Int) {
        IDLE(0),
        NETWORKING(1),
        CONNECTED(2)
    }
    interface ToggleListener {
        fun toggleVpn()
    }
}
