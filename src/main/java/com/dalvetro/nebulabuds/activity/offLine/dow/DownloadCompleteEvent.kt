/*
 * Carries the id and saved file path of a finished download.
 */
package com.dalvetro.nebulabuds.activity.offLine.dow

data class DownloadCompleteEvent(
    val id: Int,
    val filePath: String
)
