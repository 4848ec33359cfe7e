// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here: settings live in memory; the service mode is "vpn" unless one is put.
package com.github.shadowsocks.preference

import androidx.preference.PreferenceDataStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

object DataStore {
    val publicStore = MemoryDataStore()

    val serviceMode: String
        get() = publicStore.getString("serviceMode", null) ?: "vpn"
}

class MemoryDataStore : PreferenceDataStore() {
    private val values = ConcurrentHashMap<String, String>()
    private val listeners = CopyOnWriteArraySet<OnPreferenceDataStoreChangeListener>()

    fun registerChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.add(listener)
    }

    fun unregisterChangeListener(listener: OnPreferenceDataStoreChangeListener) {
        listeners.remove(listener)
    }

    override fun getString(key: String, defValue: String?): String? = values[key] ?: defValue

    override fun putString(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
        listeners.forEach { it.onPreferenceDataStoreChanged(this, key) }
    }
}
