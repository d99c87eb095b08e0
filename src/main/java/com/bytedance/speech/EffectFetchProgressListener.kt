/*
 * Two-argument progress callback (Int, Long) built around a byte source, an ApiResponse2 task, an
 * ApiClientHolder and three strings for effect id, name and path; it forwards to reportProgress,
 * which reads the shared class-level dispatchHolder.
 */
package com.bytedance.speech

import app.net.ApiClientHolder

class EffectFetchProgressListener(val session: app.net.DelegatingByteSource, val task: app.net.ApiResponse2,
                             val client: app.net.ApiClientHolder, val effectId: String,
                             val name: String, val path: String) : Function2<Int, Long, Unit> {
    override fun invoke(p1: Int, p2: Long) {
        return reportProgress(p1, p2)
    }

    fun reportProgress(progress: Int, total: Long) {
        val lock = ApiClientHolder.dispatchHolder

        throw NullPointerException()
    }
}
