/*
 * Carries a download's id and the message describing why it failed.
 */
package com.dalvetro.nebulabuds.activity.offLine.dow

data class DownloadErrorEvent(
    val id: Int,
    val message: String
)
