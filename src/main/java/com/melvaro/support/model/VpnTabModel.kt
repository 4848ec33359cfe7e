package com.melvaro.support.model

/**
 * description: vpn基础类型,vip类型,tab类型
 */

/**
 * 免费
 */
const val TYPE_FREE = 1

/**
 * 普通vip
 */
const val TYPE_VIP = 2

/**
 * 超级vip
 */
const val TYPE_S_VIP = 3

/**
 * 全部
 */
const val TYPE_ALL = 0

/**
 * All fields are var, so tab type, label and selection can change on the same instance.
 */
data class VpnTabModel(var type: Int, var tab: String, var isSelected: Boolean)
