/*
 * Holds separate NodeInfo lists for the free, svip and vip tiers.
 */
package com.melvaro.support.model

data class NodeModel(val free: List<NodeInfo>,
                     val svip:List<NodeInfo>,
                     val vip:List<NodeInfo>) {
}
