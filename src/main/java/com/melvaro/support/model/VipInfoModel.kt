package com.melvaro.support.model

import com.google.gson.annotations.SerializedName

/**
 * description: vip列表数据类
 */
data class VipInfoModel(
        val id: Long,           // 唯一标识
        @SerializedName("vip_name") val vipName: String,    // 名称
        val pris: String,      // 页面显示价格
        val des: Double,       // 实际价格（小数）
        val price: Long,       // 价格
        var isSelected: Boolean // 是否选中
)
