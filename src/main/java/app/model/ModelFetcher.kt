/*
 * Stores a model stream in the disk cache after purging every existing cache entry whose model
 * name matches, then returns the entry's path under the cache root. The cache key is built from
 * the model's name, version, type and the result of i0_2.a. Mode 0 copies the stream straight into
 * a cache editor. Mode 1 writes it to a temporary file, unzips it and copies the first unpacked
 * file instead. In both modes the digest returned by the copy must equal the file URL's uri, or
 * the edit is aborted before commit.
 */
package app.model

import cachekeys.CacheKeys
import com.bytedance.speech.q5_2
import com.bytedance.speech.s5_2
import com.bytedance.speech.w1
import com.fasterxml.jackson.annotation.i0_2
import app.bluetooth.BleFileHelper
import java.io.IOException

class ModelFetcher(val request: PlayStateRunnable) {

    @Throws(
        q5_2::class,
        s5_2::class,
        w1::class,
        IOException::class
    )
    /**
     * Requires request.fetchModelType and request.modelInfo to be non-null, otherwise it throws
     * IllegalArgumentException; returns an empty string when mode 1 unpacks nothing usable.
     */
    fun fetchModelPath(task: StreamSource): String {
        val cache = request.cache
        val fetchModelType = request.fetchModelType ?: throw IllegalArgumentException("fetchModelType is required!")
        val modelInfo = request.modelInfo ?: throw IllegalArgumentException("modelInfo is required!")

        // Remove every cached entry that belongs to this model
        modelInfo.name?.let { modelName ->
            val sanitizedName = DiskCache.sanitizeFileName(modelName)
            // return@let leaves only this purge block, so a missing disk cache skips the purge and
            // fetching continues.
            val diskCache: DiskCache = cache.diskCache() ?: return@let
            diskCache.keys()?.forEach { key ->
                if (CacheKeys.modelNameOf(key) == sanitizedName) {
                    val sanitizedKey = DiskCache.sanitizeFileName(key)
                    try {
                        cache.diskCache()?.remove(sanitizedKey)
                    } catch (e: Exception) {
                        // an entry that cannot be removed is left in place
                    }
                }
            }
        }

        // For example, name asr, version 2 and type 3 give "asr_v2_size3_md5" followed by the
        // i0_2.a result and ".model"; this is then sanitized into dirName.
        val key = "${modelInfo.name}_v${modelInfo.version}_size${modelInfo.type}_md5${i0_2.a(modelInfo)}.model"
        val dirName = DiskCache.sanitizeFileName(key)
        val rootPath = cache.rootDir
        // Null when file_url is null; the digest check after each copy compares against this
        // value.
        val expectedMd5 = modelInfo.file_url?.uri

        return when (fetchModelType.ordinal) {
            0 -> {
                // 直接读取到文件，不使用压缩
                var editor: CacheEditor? = null
                var streamStatus: AdapterStatusEvent? = null
                try {
                    // Throws q5_2 when either the disk cache or the editor for dirName is null.
                    editor = cache.diskCache()?.edit(dirName) ?: throw q5_2("editor in currently editing!, key: $dirName")
                    streamStatus = AdapterStatusEvent(editor.output())
                    val actualMd5 = BleFileHelper.copyWithMd5(task, streamStatus, 0L, null)
                    // The check runs before commit, so a mismatching copy reaches the catch below
                    // and its edit is aborted rather than committed.
                    if (actualMd5 != expectedMd5) {
                        throw s5_2("write: $dirName md5 not match! expected md: $expectedMd5, actual md5: $actualMd5")
                    }
                    editor.commit()
                    // The finally block still runs after this return and closes the output stream.
                    return "$rootPath${FileTreeUtils.separator}$dirName"
                } catch (e: Exception) {
                    try {
                        editor?.abort()
                    } catch (ignored: Exception) {
                        // abort failures are ignored
                    }
                    // The original exception is rethrown after the abort attempt, whether or not
                    // the abort succeeded.
                    throw e
                } finally {
                    try {
                        streamStatus?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                val zipPath = "${rootPath}${FileTreeUtils.separator}$dirName.tmp"
                val unzipPath = "${rootPath}${FileTreeUtils.separator}${dirName}_unzip"
                var editor: CacheEditor? = null
                var status: AdapterStatusEvent? = null

                // The outer catch handles any Throwable, including exceptions rethrown by the
                // inner catch, and removes the temporary files before rethrowing.
                val modelPath = try {
                    try {
                        BleFileHelper.writeToFile(zipPath, task)
                        FileTreeUtils.unzip(zipPath, unzipPath)
                        // Only the first listed entry is used; an empty or null listing leads to
                        // the empty-path branch.
                        val unzippedEntry = FileTreeUtils.listFiles(unzipPath)?.takeIf { it.isNotEmpty() }?.get(0)
                        val unzippedFile = unzippedEntry?.let { FileTreeUtils.openFile(it.path) }
                        if (unzippedFile == null) {
                            // Nothing usable was unpacked: clean up and report an empty path
                            try {
                                FileTreeUtils.delete(zipPath)
                                FileTreeUtils.delete(unzipPath)
                            } catch (ignored: Exception) {
                                // cleanup failures are ignored
                            }
                            // This returns from fetchModelPath itself and skips the cleanup after
                            // the try; status is still null at this point, so only the two deletes
                            // are needed.
                            return ""
                        }
                        editor = cache.diskCache()?.edit(dirName) ?: throw q5_2("editor in currently editing!, key: $dirName")
                        status = AdapterStatusEvent(editor.output())
                        val actualMd5 = BleFileHelper.copyWithMd5(unzippedFile, status, 0L, null)
                        if (actualMd5 != expectedMd5) {
                            throw s5_2("write: $dirName md5 not match! expected md: $expectedMd5, actual md5: $actualMd5")
                        }
                        editor.commit()
                        "$rootPath${FileTreeUtils.separator}$dirName"
                    } catch (e: Exception) {
                        try {
                            editor?.abort()
                        } catch (ignored: Exception) {
                            // abort failures are ignored
                        }
                        throw e
                    }
                } catch (e: Throwable) {
                    try {
                        FileTreeUtils.delete(zipPath)
                        FileTreeUtils.delete(unzipPath)
                        status?.close()
                    } catch (ignored: Exception) {
                        // cleanup failures are ignored
                    }
                    throw e
                }
                // Cleanup on success runs only after the commit, once the try expression has
                // produced the path.
                FileTreeUtils.delete(zipPath)
                FileTreeUtils.delete(unzipPath)
                status?.close()
                modelPath
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
