/*
 * Bound mutable property reference to one NetworkOwner's writeDisk. get and set cast the stored
 * receiver to NetworkOwner and then read or assign the field. name, owner and signature give the
 * reflection metadata for the reference.
 */
package com.bytedance.speech

import app.net.DiskWriter
import app.net.NetworkOwner
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class WriteDiskProperty(owner: NetworkOwner) : MutablePropertyReference0(owner) {
    override fun get(): Any? {
        return (receiver as NetworkOwner).writeDisk
    }

    override val name: String
        get() = "writeDisk"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(app.net.NetworkOwner::class.java)
    }

    /**
     * JVM descriptor of the getter: it takes no parameters and returns the IWriteDisk type.
     */
    override fun getSignature(): String {
        return "getWriteDisk()Lcom/ss/ugc/effectplatform/download/IWriteDisk;"
    }

    /**
     * A null or non-DiskWriter value fails the cast before the field is assigned.
     */
    override fun set(value: Any?) {
        (receiver as NetworkOwner).writeDisk = value as DiskWriter
    }
}
