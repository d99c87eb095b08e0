/*
 * Scans modelStore's entries in order and returns the file URL of the first entry whose model name
 * matches; an unknown name throws IllegalArgumentException instead of returning null.
 */
package app.model

import com.ss.ugc.effectplatform.model.algorithm.ExtendedUrlModel
import org.bouncycastle.jcajce.util.a_2

class ModelLookup {

    lateinit var modelStore: a_2
    lateinit var config: AudioBufferFactory

    fun findFileUrl(modelName: String): ExtendedUrlModel? {
        for (entry in modelStore.m() as ArrayList<ModelEntry>) {
            if (entry.modelInfo.name == modelName) {
                return entry.modelInfo.file_url
            }
        }
        throw IllegalArgumentException("modelName $modelName doesn't exist")
    }
}
