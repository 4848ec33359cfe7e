/*
 * Holds one node's fixed strings plus a mutable isSelected flag; data-class equality includes that
 * flag.
 */
package com.melvaro.support.model

data class NodeInfo(val id:String,
                    val info:String,
                    val name:String,
                    val logo:String,
                    var isSelected:Boolean) {
}
