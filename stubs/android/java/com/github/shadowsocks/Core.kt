// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here and whose VPN service is a device-level host: no tunnel is built. The stand-in
// service only walks through the states, Connecting -> Connected for a selected profile with a
// host (else Stopped), and Stopping -> Stopped, telling every connected ShadowsocksConnection on
// the main thread.
package com.github.shadowsocks

import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.ProfileManager
import java.util.concurrent.CopyOnWriteArraySet

object Core {
    /** Id of the profile selected by switchProfile. */
    @Volatile
    var activeProfileId: Long = 0
        private set

    /** State of the stand-in service. */
    @Volatile
    var state: BaseService.State = BaseService.State.Idle
        private set

    internal val connections = CopyOnWriteArraySet<ShadowsocksConnection>()

    internal val service = object : IShadowsocksService {
        override val state: Int
            get() = Core.state.ordinal
    }

    fun switchProfile(id: Long) {
        activeProfileId = id
    }

    fun startService() {
        onMain { moveTo(BaseService.State.Connecting) }
        onMain {
            // A stop asked for in between has already moved the state on.
            if (state == BaseService.State.Connecting) {
                val host = ProfileManager.getProfile(activeProfileId)?.host
                moveTo(if (host.isNullOrEmpty()) BaseService.State.Stopped else BaseService.State.Connected)
            }
        }
    }

    fun stopService() {
        onMain { if (state.canStop) moveTo(BaseService.State.Stopping) }
        onMain { if (state == BaseService.State.Stopping) moveTo(BaseService.State.Stopped) }
    }

    internal fun onMain(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }

    private fun moveTo(newState: BaseService.State) {
        state = newState
        val profileName = ProfileManager.getProfile(activeProfileId)?.name
        connections.forEach { it.stateChanged(newState, profileName) }
    }
}
