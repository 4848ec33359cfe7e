/*
 * Gson maps the JSON keys vip and svip onto two VipInfoModel lists.
 */
package com.melvaro.support.model

import com.google.gson.annotations.SerializedName

data class AllVipModel(
    @SerializedName("vip")
    val vipList: List<VipInfoModel>,
    @SerializedName("svip")
    val sVipList: List<VipInfoModel>
)
