/*
 * Holds a single Mode string as an immutable data class value.
 */
package com.dalvetro.nebulabuds.bigdemo

data class LLMConfig(
    val Mode: String,
)
