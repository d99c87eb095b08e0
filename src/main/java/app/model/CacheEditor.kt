/*
 * Manages a single edit of one DiskLruCache entry. newOutputStream opens a stream on the entry's
 * dirty file for value 0, and commit or abort then passes this editor to DiskLruCache.completeEdit
 * with a success flag. The three ExecuteOnceLambda fields hold the per-edit state: an abort flag
 * read by commit, a completion flag, and the per-index written flags. newOutputStream works only
 * while this editor is still the entry's current editor.
 */
package app.model

import com.bytedance.speech.`v4$b$a`

import holder.ExecuteOnceLambda

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CacheEditor(
    val cache: DiskLruCache,
    val entry: Entry,
) {
    /** When set, [commit] aborts the edit and removes the entry instead */
    val committed = ExecuteOnceLambda(false, 15)

    /** Set once [commit] has finished */
    val completed = ExecuteOnceLambda(false, 15)

    /**
     * Holds one written flag per value index, sized to cache.valueCount. newOutputStream replaces
     * it with a fresh array marking index 0 when the entry is not yet readable.
     */
    val writtenFlags = ExecuteOnceLambda(BooleanArray(cache.valueCount), 15)

    /**
     * Returns an output for the value at index 0.
     */
    fun newOutputStream(): com.android.billingclient.api.m_2 {
        // Index 0 is valid only when entries hold at least one value, so a valueCount of 0 is
        // rejected before the lock is touched.
        if (cache.valueCount <= 0) {
            throw IllegalArgumentException(
                "Expected index 0 to be greater than 0 and less than the maximum value count of " + cache.valueCount
            )
        }
        // The body runs between lock.a() and lock.j(). The j call sits in finally, so it also runs
        // on the throws and on the early FallbackOutput return below.
        val lock = cache.lock
        lock.a()
        try {
            // A stale editor fails here instead of opening the dirty file: its entry has since
            // been handed to another editor.
            if (entry.currentEditor.delegate as CacheEditor? != this) {
                throw IllegalStateException("Check failed.")
            }
            // Only an entry that has never been readable gets a new flags array with index 0 set;
            // a readable entry keeps its existing flags.
            if (!(entry.readable.delegate as Boolean)) {
                writtenFlags.delegate = BooleanArray(cache.valueCount).also { it[0] = true }
            }
            val dirty = entry.dirtyFile(0)
            var stream: com.android.billingclient.api.m_2?
            try {
                // The file is opened with append set to false, so earlier dirty data for value 0
                // is truncated.
                val path = dirty?.path as String?
                stream = if (path != null) {
                    val output = FileOutputStream(File(path).absoluteFile, false)
                    com.android.billingclient.api.m_2(12).also { it.b = output }
                } else {
                    null
                }
            } catch (ex: Exception) {
                //IO异常尝试再一次重建目录
                FileTreeUtils.createDirectory(cache.directory)
                // A failed open is retried once after the cache directory is recreated. If the
                // retry also throws, a FallbackOutput is returned instead of an EditorOutput.
                if (dirty != null) {
                    try {
                        val path = dirty.path as String?
                        stream = if (path != null) {
                            val output = FileOutputStream(File(path).absoluteFile, false)
                            com.android.billingclient.api.m_2(12).also { it.b = output }
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        return FallbackOutput(12)
                    }
                } else {
                    stream = null
                }
            }
            // The stream is wrapped together with this editor and index 0.
            return EditorOutput(stream!!, `v4$b$a`(this, 0))
        } finally {
            lock.j()
        }
    }

    @Throws(IOException::class)
    fun commit() {
        if (committed.delegate as Boolean) {
            DiskLruCache.completeEdit(cache, this, false)
            cache.remove(entry.key)
        } else {
            DiskLruCache.completeEdit(cache, this, true)
        }
        // completed is set only after completeEdit and remove return; if either throws
        // IOException, completed stays false.
        completed.delegate = true
    }

    /**
     * Aborts this edit.
     */
    @Throws(IOException::class)
    fun abort() {
        // Unlike commit, abort neither removes the entry nor sets completed.
        DiskLruCache.completeEdit(cache, this, false)
    }
}
