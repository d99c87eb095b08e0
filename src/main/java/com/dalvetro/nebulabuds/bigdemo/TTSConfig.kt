package com.dalvetro.nebulabuds.bigdemo

/**
 * TTS大模型配置
 */
data class TTSConfig(
    val Provider: String
)
