/*
 * Accepts a name only when dir is a directory and m_2.v(name, "kgsl", false) holds.
 */
package app.net

import java.io.File
import java.io.FilenameFilter

object KgslDirFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        return dir.isDirectory && kotlin.text.m_2.v(name, "kgsl", false)
    }
}
