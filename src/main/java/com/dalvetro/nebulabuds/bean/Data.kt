package com.dalvetro.nebulabuds.bean

import com.google.gson.annotations.SerializedName

/**
 * Both lists may be null, and record-time goods reuse the VipGood shape.
 */
data class Data(
    // 这里映射的是你在 JSON 中看到的字段名 "vip_goods"
    @SerializedName(value = "vip_goods")
    val vipGoods: List<VipGood>?,

    // 这里映射的是你在 JSON 中看到的字段名 "record_time_goods"
    @SerializedName(value = "record_time_goods")
    val recordTimeGoods: List<VipGood>?
)
