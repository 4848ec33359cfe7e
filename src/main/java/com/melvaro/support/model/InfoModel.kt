/*
 * Holds one record whose fields are all strings, including the flags and counts.
 */
package com.melvaro.support.model

/**
 * Only idfv, uip and pafcode are nullable, so readers must check those three.
 */
data class InfoModel(
    val id: String,
    val nid: String,
    val uid: String,
    val idfv: String?,
    val uip: String?,
    val status: String,
    val wg_key: String,
    val invi_num: String,
    val invi_gift_num: String,
    val free_laster: String,
    val vip_laster: String,
    val svip_laster: String,
    val is_free: String,
    val is_vip: String,
    val is_svip: String,
    val is_give: String,
    val pafcode: String?
)
