/*
 * Bundles the ASRConfig, TTSConfig and LLMConfig values into one immutable record.
 */
package com.dalvetro.nebulabuds.bigdemo

data class Config(
    val ASRConfig: ASRConfig,
    val TTSConfig: TTSConfig,
    val LLMConfig: LLMConfig,
)
