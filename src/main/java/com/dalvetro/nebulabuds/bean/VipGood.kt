package com.dalvetro.nebulabuds.bean

import i7.b

/**
 * durationTime and price are kept as Strings; convert them before doing arithmetic.
 */
data class VipGood(
    val id: Int,
    val name: String,
    @b(value = "duration_time")
    val durationTime: String,

    @b(value = "android_product_id")
    val androidProductId: String,
    @b(value = "ios_product_id")
    val iosProductId: String,
    val price: String
)
