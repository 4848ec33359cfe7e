// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here: the bound service's view of itself.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    /** Ordinal of the current BaseService.State. */
    val state: Int
}
