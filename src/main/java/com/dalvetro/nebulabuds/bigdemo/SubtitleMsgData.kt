package com.dalvetro.nebulabuds.bigdemo

/**
 * 用户SubtitleMsgData消息
 */
data class SubtitleMsgData(
    var definite: Boolean = false,
    var language: String = "",
    var paragraph: Boolean = false,
    var sequence: Int = 0,
    var text: String = "",
    var userId: String = ""
) {}
