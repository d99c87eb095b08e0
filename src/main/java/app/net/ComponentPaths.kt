/*
 * Builds absolute paths inside config.directoryPath for one component. Index 0 is the bare
 * component name, any other index i adds ".i", and the tmp variants append ".tmp". Both lookups
 * return null when directoryPath is null. The class also holds a sizes list that starts with a
 * single 0, along with three m0_2 fields.
 */
package app.net

import com.ttnet.org.chromium.net.m0_2
import files.FilePath
import java.io.File

class ComponentPaths (
    val config: StorageConfig,
    val component: String,
) {
    val sizes = LongList().also { it.add(0L) }

    val ready = m0_2(false, 11)

    val error = m0_2(null, 11)

    val count : m0_2 = m0_2(0L, 11)

    fun indexedPath(i: Int) : FilePath? {
        return if (i == 0) {
            config.directoryPath?.let { File(it).absoluteFile }?.let {
                File(it.absolutePath, component).absoluteFile.absolutePath
            }?.let(::FilePath)
        } else {
            config.directoryPath?.let { File(it).absoluteFile }?.let {
                // For example, component "log" with i = 2 gives dir/log.2, and indexedTmpPath
                // gives dir/log.2.tmp.
                File(it.absolutePath, "$component.$i").absoluteFile.absolutePath
            }?.let(::FilePath)
        }
    }

    fun indexedTmpPath(i: Int) : FilePath? {
        return if (i == 0) {
            config.directoryPath?.let { File(it).absoluteFile }?.let {
                File(it.absolutePath, "$component.tmp").absoluteFile.absolutePath
            }?.let(::FilePath)
        } else {
            config.directoryPath?.let { File(it).absoluteFile }?.let {
                File(it.absolutePath, "$component.$i.tmp").absoluteFile.absolutePath
            }?.let(::FilePath)
        }
    }

    /**
     * A space precedes each size, so [0, 512] gives " 0 512".
     */
    fun sizesToString(): String {
        val str = StringBuilder()
        for (size in sizes.items) {
            str.append(" ").append(size.toLong())
        }
        return str.toString()
    }
}
