// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here: the service states, in the order whose ordinals the service reports.
package com.github.shadowsocks.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped
    }
}
