/*
 * Tags a list of NodeInfo with an Int tier code, built through createWrapper.
 */
package com.melvaro.support.model

/**
 * Groups a list of nodes under one of the TYPE_* tiers.
 */
class NodeInfoWrapper{
    /**
     * Defaults to TYPE_FREE; nothing checks assigned values against the constants.
     */
    var type : Int = 0
    var list : MutableList<NodeInfo> = mutableListOf<NodeInfo>()

    companion object{
        const val TYPE_FREE : Int = 0
        const val TYPE_VIP : Int = 1
        const val TYPE_S_VIP : Int = 2

        fun createWrapper(type:Int,list: List<NodeInfo>):NodeInfoWrapper{
            val wrapper= NodeInfoWrapper()
            wrapper.type =type
            wrapper.list.clear()
            // Copies the list structure, but NodeInfo objects stay shared, so isSelected changes
            // appear in both.
            wrapper.list.addAll(list)
            return wrapper
        }
    }
}
