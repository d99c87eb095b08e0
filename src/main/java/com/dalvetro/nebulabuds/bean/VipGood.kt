/*
 * Describes one purchasable item, whose snake_case JSON keys Gson maps onto camelCase properties.
 */
package com.dalvetro.nebulabuds.bean

import com.google.gson.annotations.SerializedName

/**
 * Duration and price are kept as strings, so callers must parse them before doing arithmetic.
 */
data class VipGood(
    val id: Int,
    val name: String,
    @SerializedName(value = "duration_time")
    val durationTime: String,

    @SerializedName(value = "android_product_id")
    val androidProductId: String,
    @SerializedName(value = "ios_product_id")
    val iosProductId: String,
    val price: String
)
