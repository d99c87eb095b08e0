/*
 * Bound Kotlin function reference of arity two to ProgressReporter.onProgress; the generic invoke
 * unboxes its arguments to Int and Long and passes them to reportProgress, and the name, owner and
 * signature overrides describe the target for reflection.
 */
package com.bytedance.speech

import androidx.media3.container.a_2
import net.ProgressReporter
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

class ProgressReferenceA(receiver: ProgressReporter) :
    FunctionReference(2, receiver), Function2<Any, Any, Any> {
    fun reportProgress(p0: Int, p1: Long) {
        throw a_2.l(receiver)
    }

    override fun getName(): String {
        return "onProgress"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ProgressReporter::class.java)
    }

    /**
     * JVM descriptor meaning one int and one long parameter with a void result, matching the Int
     * and Long unboxing in invoke.
     */
    override fun getSignature(): String {
        return "onProgress(IJ)V"
    }

    override fun invoke(p0: Any, p1: Any): Any {
        reportProgress((p0 as Number).toInt(), (p1 as Number).toLong())
        return Unit
    }
}
