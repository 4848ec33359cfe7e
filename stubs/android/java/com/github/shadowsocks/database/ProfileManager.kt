// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here: profiles are kept in memory, keyed by the id the caller gave them.
package com.github.shadowsocks.database

import java.util.concurrent.ConcurrentHashMap

object ProfileManager {
    private val profiles = ConcurrentHashMap<Long, Profile>()

    fun createProfile(profile: Profile): Profile {
        profiles[profile.id] = profile
        return profile
    }

    fun getProfile(id: Long): Profile? = profiles[id]

    fun updateProfile(profile: Profile) {
        profiles[profile.id] = profile
    }

    fun clear() {
        profiles.clear()
    }
}
