// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks), which is not served on Maven
// Central here: a profile holds the fields the app sets.
package com.github.shadowsocks.database

class Profile {
    var id: Long = 0
    var name: String? = null
    var image: String? = null
    var groupId: Long = 0
    var lineType: String? = null
    var route: String = "all"
    var host: String = ""
    var password: String = ""
    var remotePort: Int = 0
    var method: String = ""
}
