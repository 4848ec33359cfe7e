/*
 * Keeps the node list in memory, split by tier, and persists the chosen node as JSON in its own
 * preferences file. saveNodes fills the lists, updateCurrentNode marks the choice across the tier
 * lists and saves it, and currentNode reads it back as a new object built by Gson.
 */
package com.melvaro.support.manager

import android.content.Context
import com.google.gson.Gson
import com.melvaro.support.base.BaseApplication
import com.melvaro.support.model.NodeInfo
import com.melvaro.support.model.NodeModel
import kotlin.LazyThreadSafetyMode

class NodeManager private constructor() {
    companion object {
        private const val PREFERENCE_NAME = "node_setting"
        private const val KEY_CURRENT_NODE_JSON = "key_current_node_json"
        val instance: NodeManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NodeManager()
        }
    }
    /**
     * Holds the same NodeInfo objects as the three tier lists, in free, vip, svip order, so a flag
     * set through one list shows through the others.
     */
    private val allNodesList = mutableListOf<NodeInfo>()
    private val freeNodesList = mutableListOf<NodeInfo>()
    private val vipNodesList = mutableListOf<NodeInfo>()
    private val sVipNodesList = mutableListOf<NodeInfo>()
    /**
     * A null model leaves all lists as they were; otherwise each list is cleared and refilled, so
     * a second call replaces rather than appends.
     */
    fun saveNodes(nodeModel: NodeModel?) {
        if (nodeModel == null) {
            return
        }
        allNodesList.clear()
        freeNodesList.clear()
        vipNodesList.clear()
        sVipNodesList.clear()
        allNodesList.addAll(nodeModel.free)
        allNodesList.addAll(nodeModel.vip)
        allNodesList.addAll(nodeModel.svip)
        freeNodesList.addAll(nodeModel.free)
        vipNodesList.addAll(nodeModel.vip)
        sVipNodesList.addAll(nodeModel.svip)
    }
    /**
     * Each returns the live list, so a later saveNodes changes what callers already hold.
     */
    fun allNodes(): List<NodeInfo> = allNodesList
    fun freeNodes(): List<NodeInfo> = freeNodesList
    fun vipNodes(): List<NodeInfo> = vipNodesList
    fun sVipNodes(): List<NodeInfo> = sVipNodesList
    /**
     * Selection goes by id: with ids 3 and 7 listed and nodeInfo.id 7, only node 7 stays selected.
     * nodeInfo itself is also marked, so the saved JSON records it as selected.
     */
    fun updateCurrentNode(nodeInfo: NodeInfo) {
        nodeInfo.isSelected = true
        freeNodesList.forEach { node ->
            node.isSelected = node.id == nodeInfo.id
        }
        vipNodesList.forEach { node ->
            node.isSelected = node.id == nodeInfo.id
        }
        sVipNodesList.forEach { node ->
            node.isSelected = node.id == nodeInfo.id
        }
        BaseApplication.context?.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            ?.edit()?.putString(KEY_CURRENT_NODE_JSON, Gson().toJson(nodeInfo))
            ?.apply()
    }
    fun currentNode(): NodeInfo? {
        val json = BaseApplication.context?.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            ?.getString(KEY_CURRENT_NODE_JSON, "")
        // An empty string means no current node, which is how clearCurrentNode marks the choice as
        // gone.
        if (json.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(json, NodeInfo::class.java)
    }
    fun clearCurrentNode() {
        BaseApplication.context?.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            ?.edit()?.putString(KEY_CURRENT_NODE_JSON, "")
            ?.apply()
    }
}
