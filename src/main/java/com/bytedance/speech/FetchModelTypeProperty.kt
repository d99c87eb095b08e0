/*
 * Bound mutable property reference to one OtaFile's fetchModelType. get and set cast the stored
 * receiver to OtaFile and then read or write the field. name, owner and signature supply the
 * reflection metadata that Kotlin expects from such a reference.
 */
package com.bytedance.speech

import app.net.OtaFile
import com.ss.ugc.effectplatform.model.algorithm.FetchModelType
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class FetchModelTypeProperty(owner: OtaFile) : MutablePropertyReference0(owner) {
    override fun get(): Any? {
        return (receiver as OtaFile).fetchModelType
    }

    override val name: String
        get() = "fetchModelType"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OtaFile::class.java)
    }

    /**
     * JVM descriptor of the getter: it takes no parameters and returns FetchModelType.
     */
    override fun getSignature(): String {
        return "getFetchModelType()Lcom/ss/ugc/effectplatform/model/algorithm/FetchModelType;"
    }

    /**
     * A null or non-FetchModelType value fails the cast, so the receiver's field is left
     * unchanged.
     */
    override fun set(value: Any?) {
        (receiver as OtaFile).fetchModelType = value as FetchModelType
    }
}
