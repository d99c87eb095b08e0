package com.k2fsa.sherpa.onnx.dow

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Model zip download for ModelStoreKtx: bytes go to "<dest>.part" and a retry resumes from its
 * length with a Range request; the finished part is renamed to dest.
 */
object Downloader {
    private val client = OkHttpClient()

    @Throws(IOException::class)
    fun downloadWithResePartial(url: String, dest: File, maxRetry: Int) {
        val part = File(dest.parentFile, dest.name + ".part")
        var attempt = 0
        while (true) {
            try {
                fetch(url, part)
                if (!part.renameTo(dest)) throw IOException("重命名失败: ${dest.absolutePath}")
                return
            } catch (e: IOException) {
                attempt++
                if (attempt >= maxRetry) throw e
            }
        }
    }

    private fun fetch(url: String, part: File) {
        val have = if (part.exists()) part.length() else 0L
        val builder = Request.Builder().url(url)
        if (have > 0) builder.header("Range", "bytes=$have-")
        client.newCall(builder.build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("下载失败: code=${response.code}")
            // 206 continues the part; 200 means the server sent the whole file again.
            val append = have > 0 && response.code == 206
            FileOutputStream(part, append).use { out -> body.byteStream().use { it.copyTo(out) } }
        }
    }
}
