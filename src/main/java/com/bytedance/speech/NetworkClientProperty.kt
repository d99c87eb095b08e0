/*
 * Bound mutable property reference to one NetworkOwner's networkClient. get and set cast the
 * stored receiver to NetworkOwner and then read or assign the field. name, owner and signature
 * give the reflection metadata for the reference.
 */
package com.bytedance.speech

import app.net.NetworkClient
import app.net.NetworkOwner
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class NetworkClientProperty(owner: NetworkOwner) : MutablePropertyReference0(owner) {
    override fun get(): Any? {
        return (receiver as NetworkOwner).networkClient
    }

    override val name: String
        get() = "networkClient"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(NetworkOwner::class.java)
    }

    /**
     * JVM descriptor of the getter: it takes no parameters and returns the INetworkClient type.
     */
    override fun getSignature(): String {
        return "getNetworkClient()Lcom/ss/ugc/effectplatform/bridge/network/INetworkClient;"
    }

    /**
     * A null or non-NetworkClient value fails the cast, so the receiver's field is left unchanged.
     */
    override fun set(value: Any?) {
        (receiver as NetworkOwner).networkClient = value as NetworkClient
    }
}
