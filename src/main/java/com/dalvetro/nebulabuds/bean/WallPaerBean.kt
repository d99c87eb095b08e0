package com.dalvetro.nebulabuds.bean

/**
 * 壁纸
 */
data class WallPaerBean(
    val id: Int,           // 壁纸id
    val url: String,       // 壁纸的url
)
