/*
 * Bound mutable property reference to one OtaFile's modelInfo. get and set cast the stored
 * receiver to OtaFile and then read or write the field. name, owner and signature give the
 * reflection metadata for the reference.
 */
package com.bytedance.speech

import app.net.OtaFile
import com.ss.ugc.effectplatform.model.algorithm.ModelInfo
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ModelInfoProperty(owner: OtaFile) : MutablePropertyReference0(owner) {
    override fun get(): Any? {
        return (receiver as OtaFile).modelInfo
    }

    override val name: String
        get() = "modelInfo"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OtaFile::class.java)
    }

    /**
     * JVM descriptor of the getter: it takes no parameters and returns ModelInfo.
     */
    override fun getSignature(): String {
        return "getModelInfo()Lcom/ss/ugc/effectplatform/model/algorithm/ModelInfo;"
    }

    /**
     * A null or wrongly typed value fails the cast before any assignment happens.
     */
    override fun set(value: Any?) {
        (receiver as OtaFile).modelInfo = value as ModelInfo
    }
}
