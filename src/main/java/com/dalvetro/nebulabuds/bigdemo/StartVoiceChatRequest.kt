package com.dalvetro.nebulabuds.bigdemo

/**
 * 开始聊天请求参数
 */
data class StartVoiceChatRequest(
    val query: Any=emptyList<Any>(),
    val body:Body
)
