/*
 * Downloads a URL into a file, using four parallel HTTP Range requests when the server supports
 * ranges and one plain GET otherwise. `download` calls `probeDownload` to learn the size and range
 * support, then posts a notification. It then either runs `downloadPart` once per segment and
 * joins the part files with `mergeFiles`, or calls `downloadSingleThread`. Both paths send byte
 * counts through one shared callback, which turns them into a rising percentage. Any exception
 * deletes the target and its `.part` files, cancels the notification and returns false; success
 * returns true after a final length check.
 */
package com.k2fsa.sherpa.onnx.dow

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.dalvetro.nebulabuds.activity.offLine.dow.MultiEvent
import ui.d
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object MultiThreadDownloadHelper {
    /**
     * Also the minimum total length for the parallel path, so that every part covers at least one
     * byte.
     */
    private const val THREAD_COUNT = 4

    data class DownloadProbe(
        val totalLength: Long,
        val supportsRange: Boolean,
    )

    /**
     * 探测下载能力：一次请求同时拿到总长度和是否支持分片。
     * 使用 Range: bytes=0-0，若返回 206 且有 Content-Range，则视为支持分片。
     */
    private fun probeDownload(url: String, client: OkHttpClient): DownloadProbe {
        val probeRequest = Request.Builder()
            .url(url)
            .addHeader("Range", "bytes=0-0")
            .build()
        return try {
            client.newCall(probeRequest).execute().use { response ->
                val contentRange = response.header("Content-Range")
                // For a header like "bytes 0-0/1048576" the text after the last slash gives
                // 1048576; if that is missing or not a number, the body's declared length is used,
                // or -1 when there is none.
                val totalLength = contentRange?.substringAfterLast("/")?.toLongOrNull()
                    ?: (response.body?.contentLength() ?: -1L)
                DownloadProbe(
                    totalLength = totalLength,
                    supportsRange = response.code == 206 && !contentRange.isNullOrBlank(),
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A length of -1 makes `download` stop before any notification is posted.
            DownloadProbe(totalLength = -1L, supportsRange = false)
        }
    }

    private suspend fun downloadPart(
        client: OkHttpClient,
        url: String,
        target: File,
        start: Long,
        end: Long,
        part: Int,
        enableResume: Boolean,
        onBytesRead: ((Int) -> Unit)? = null,
    ) = withContext(Dispatchers.IO) {
        // Range ends are inclusive, so start 0 and end 262143 give 262144 bytes.
        val expectedChunkLength = end - start + 1
        if (enableResume && target.exists()) {
            // Only a part file of exactly the expected size counts as finished; its size is still
            // fed to the progress callback so the overall percentage can reach 100.
            if (target.length() == expectedChunkLength) {
                println("Part[$part] already downloaded.")
                var remaining = expectedChunkLength
                while (remaining > 0) {
                    // The callback takes an Int, so a very large part is reported in steps of at
                    // most Int.MAX_VALUE bytes.
                    val step = minOf(remaining, Int.MAX_VALUE.toLong()).toInt()
                    onBytesRead?.invoke(step)
                    remaining -= step
                }
                return@withContext
            }
            // A part of the wrong size is discarded and fetched again in full, not continued from
            // where it stopped.
            target.delete()
        }

        val request = Request.Builder()
            .url(url)
            .addHeader("Range", "bytes=$start-$end")
            .build()

        try {
            client.newCall(request).execute().use { response ->
                val body = response.body
                // A 200 reply here would carry the whole file, so it is rejected rather than
                // written into one part.
                if (response.code != 206 || body == null) {
                    throw IOException("Part[$part] range 下载失败: code=${response.code}")
                }

                val contentRange = response.header("Content-Range")
                if (contentRange.isNullOrBlank()) {
                    throw IOException("Part[$part] 缺少 Content-Range")
                }

                RandomAccessFile(target, "rw").use { file ->
                    file.setLength(0)
                    var totalRead = 0L
                    body.byteStream().use { inputStream ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val read = inputStream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            file.write(buffer, 0, read)
                            totalRead += read
                            onBytesRead?.invoke(read)
                        }
                    }

                    // Guards against a short or over-long body, since `mergeFiles` only
                    // concatenates and would otherwise shift every later part.
                    if (totalRead != expectedChunkLength) {
                        throw IOException(
                            "Part[$part] 大小异常: expected=$expectedChunkLength, actual=$totalRead"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // A failed part leaves no file behind, so a later resume cannot mistake it for a
            // complete one; rethrowing lets `awaitAll` fail the whole download.
            target.delete()
            throw e
        }
    }

    private suspend fun downloadSingleThread(
        client: OkHttpClient,
        url: String,
        target: File,
        expectedLength: Long,
        onBytesRead: ((Int) -> Unit)? = null,
    ) = withContext(Dispatchers.IO) {
        // The single-thread path never resumes and always starts from an empty file.
        if (target.exists()) {
            target.delete()
        }
        val request = Request.Builder()
            .url(url)
            .build()

        client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IOException("单线程下载失败: code=${response.code}")
            }
            RandomAccessFile(target, "rw").use { file ->
                file.setLength(0)
                var totalRead = 0L
                body.byteStream().use { stream ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = stream.read(buffer)
                        if (read == -1) break
                        file.write(buffer, 0, read)
                        totalRead += read
                        onBytesRead?.invoke(read)
                    }
                }
                // The size check is skipped when no positive expected length is given.
                if (expectedLength > 0 && totalRead != expectedLength) {
                    throw IOException("单线程下载大小异常: expected=$expectedLength, actual=$totalRead")
                }
            }
        }
    }

    private fun mergeFiles(parts: List<File>, result: File, expectedLength: Long) {
        // Parts are ordered by the number after ".part" (for example "x.bin.part3" gives 3), not
        // by name text; a suffix that does not parse sorts as 0.
        val sortedParts = parts.sortedBy { it.name.substringAfterLast(".part").toIntOrNull() ?: 0 }
        if (result.exists()) {
            result.delete()
        }
        RandomAccessFile(result, "rw").use { output ->
            for (part in sortedParts) {
                FileInputStream(part).use { input ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                }
            }
        }
        // The merged length must equal the probed total, or the download is treated as failed.
        if (result.length() != expectedLength) {
            throw IOException("合并文件大小异常: expected=$expectedLength, actual=${result.length()}")
        }
    }

    private fun cleanupDownloadArtifacts(target: File) {
        target.delete()
        // Removes every sibling whose name starts with the target name plus ".part", including
        // parts left from earlier runs.
        target.parentFile?.listFiles()?.forEach { file ->
            if (file.name.startsWith("${target.name}.part")) {
                file.delete()
            }
        }
    }

    private fun createNotification(context: Context, notificationId: Int): NotificationCompat.Builder {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "download_channel"

        val channel = NotificationChannel(
            channelId,
            "视频下载",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.description = "视频下载进度通知"
        // Creating a channel with an existing id does not add a second channel, so calling this on
        // every download is allowed.
        manager.createNotificationChannel(channel)

        d.b().f(MultiEvent(1, 0))

        return NotificationCompat.Builder(context, channelId)
            .setContentTitle("正在下载离线包")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOnlyAlertOnce(true)
            .setProgress(100, 0, true)
    }

    @SuppressLint("NotificationPermission")
    suspend fun download(
        context: Context,
        url: String,
        file: File,
        enableResume: Boolean,
        onProgress: ((Int) -> Unit)? = null,
    ): Boolean = withContext(Dispatchers.IO) {
        // A new client is built for each call and shared by the probe and all part requests of
        // this download.
        val client = OkHttpClient()
        val parent = file.parentFile
        if (parent == null) {
            d.b().i(
                MultiEvent(
                    4,
                    0,
                    "下载目录不可用",
                )
            )
            return@withContext false
        }
        try {
            val probe = probeDownload(url, client)
            val totalLength = probe.totalLength
            // 探测失败，直接返回
            if (totalLength <= 0L) {
                d.b().i(
                    MultiEvent(
                        4,
                        0,
                        "无法获取文件大小",
                    )
                )
                return@withContext false
            }

            // The same id is computed again in the catch block to cancel this notification.
            val notificationId = url.hashCode()

            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

            val builder = createNotification(context, notificationId)

            notificationManager.notify(notificationId, builder.build())

            val totalReadBytes = AtomicLong(0L)
            // Shared by all parts. For example, with totalLength 1000 and 257 bytes read so far,
            // the value is 25 percent.
            val lastReportedPercent = AtomicInteger(0)
            // Aggregates per-part byte deltas into an overall percentage, reported only when it grows
            val reportProgress: (Int) -> Unit = { delta ->
                val current = totalReadBytes.addAndGet(delta.toLong())
                val percent = ((current * 100) / totalLength).toInt().coerceAtMost(100)
                do {
                    // Loops because several parts may report at once: the value is re-read after a
                    // lost compare-and-set, and the loop exits once the stored percent is already
                    // as high.
                    val previous = lastReportedPercent.get()
                    if (percent <= previous) {
                        break
                    }
                    // Only the thread whose compare-and-set succeeds reports a new percent, so
                    // each value is sent once and reported values never go down.
                    if (lastReportedPercent.compareAndSet(previous, percent)) {
                        d.b().f(MultiEvent(2, percent))
                        onProgress?.invoke(percent)
                    }
                } while (true)
            }

            // Ranges are needed to split the file, and at least `THREAD_COUNT` bytes ensure that
            // no part is empty.
            val canUseParallel = probe.supportsRange && totalLength >= THREAD_COUNT
            if (canUseParallel) {
                // The last part absorbs the remainder: a total of 10 gives a part size of 2 and
                // ranges 0-1, 2-3, 4-5 and 6-9.
                val partSize = totalLength / THREAD_COUNT
                val partFiles = List(THREAD_COUNT) { part ->
                    File(parent, "${file.name}.part$part")
                }
                // If any part throws, `coroutineScope` cancels the other parts and rethrows, which
                // lands in the catch below.
                coroutineScope {
                    (0 until THREAD_COUNT).map { part ->
                        async {
                            val start = part * partSize
                            val end = if (part == THREAD_COUNT - 1) totalLength - 1 else start + partSize - 1
                            downloadPart(
                                client = client,
                                url = url,
                                target = partFiles[part],
                                start = start,
                                end = end,
                                part = part,
                                enableResume = enableResume,
                                onBytesRead = reportProgress,
                            )
                        }
                    }.awaitAll()
                }
                // Merging runs only after every part has finished successfully.
                mergeFiles(partFiles, file, totalLength)
                // Part files are removed only after a successful merge; on failure,
                // `cleanupDownloadArtifacts` removes them instead.
                partFiles.forEach { it.delete() }
            } else {
                downloadSingleThread(
                    client = client,
                    url = url,
                    target = file,
                    expectedLength = totalLength,
                    onBytesRead = reportProgress,
                )
            }

            // Applies to both paths, so the file's length must match the probed total before
            // success is reported.
            if (file.length() != totalLength) {
                throw IOException(
                    "合并后的文件大小异常: expected=$totalLength, actual=${file.length()}"
                )
            }

            // Clearing the progress values removes the progress bar from the finished
            // notification.
            builder.setContentText("下载完成").setProgress(0, 0, false)

            d.b().i(
                MultiEvent(
                    3,
                    100,
                    "下载完成",
                )
            )
            notificationManager.notify(notificationId, builder.build())

            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Deletes the partial target and every part file, so any failure leaves no download
            // files behind.
            cleanupDownloadArtifacts(file)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(url.hashCode())
            d.b().i(
                MultiEvent(
                    4,
                    0,
                    e.message ?: "下载失败",
                )
            )
            // All exceptions are reported through the returned false rather than thrown to the
            // caller.
            false
        }
    }
}
