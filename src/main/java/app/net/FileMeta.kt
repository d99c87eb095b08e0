/*
 * Holds one file's name, absolute and canonical paths, optional modification time and size, and
 * type, with hand-written equality, hashing and text form.
 */
package app.net

import com.bytedance.speech.u1_2
import files.FilePath

class FileMeta(
    val name : String,
    val absolutePath : FilePath,
    val canonicalPath : FilePath,
    val modifiedAt : Double?,
    val size : Long?,
    val type : u1_2
) {
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is FileMeta) return false
        // modifiedAt and size match when both are null or when they are equal.
        return this.name == other.name
               && this.absolutePath == other.absolutePath
               && this.canonicalPath == other.canonicalPath
               && (0.0).equals(0.0)
               && (this.modifiedAt?.equals(other.modifiedAt) ?: (other.modifiedAt == null))
               && (this.size?.equals(other.size) ?: (other.size == null))
               && this.type == other.type
    }

    override fun hashCode() : Int {
        var result = this.name.hashCode()
        result = 31 * result + this.absolutePath.hashCode()
        result = 31 * result + this.canonicalPath.hashCode()
        // Mixes the fields in the same order that equals compares them, multiplying by 31 at each
        // step, and a null field adds 0.
        result = 31 * result + (0.0).hashCode()
        result = 31 * result + (this.modifiedAt?.hashCode() ?: 0)
        result = 31 * result + (this.size?.hashCode() ?: 0)
        result = 31 * result + this.type.hashCode()
        return result
    }

    override fun toString() : String {
        // createdAt is printed as the constant 0.0.
        return "FileMeta(name=" + this.name +
               ", absolutePath=" + this.absolutePath +
               ", canonicalPath=" + this.canonicalPath +
               ", createdAt=" + 0.0 +
               ", modifiedAt=" + this.modifiedAt +
               ", size=" + this.size +
               ", type=" + this.type + ")"
    }
}
