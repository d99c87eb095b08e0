/*
 * Reports a download's id, bytes received so far, total size and progress value.
 */
package com.dalvetro.nebulabuds.activity.offLine.dow

data class DownloadProgressEvent(
    val id: Int,
    val downloaded: Long,
    val total: Long,
    val progress: Int
)
