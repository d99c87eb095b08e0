/*
 * Holds a response envelope of a numeric code, message text and nullable data payload.
 */
package com.dalvetro.nebulabuds.bean

data class ApiResponse(
    val code: Int,
    val message: String,
    val data: Data?
)
