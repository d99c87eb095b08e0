/*
 * Function reference of arity two, bound to a ProgressReporter, that names its onProgress method
 * to reflection through the owner, name and signature accessors.
 */
package com.bytedance.speech

import androidx.recyclerview.widget.a_2
import app.model.ProgressReporter
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.m_2
import kotlin.reflect.KDeclarationContainer

@Suppress("DEPRECATION_ERROR")
internal class ProgressReferenceC(task: ProgressReporter) : FunctionReference(2, task), Function2<Number, Number, Unit> {
    override fun invoke(p1: Number, p2: Number) {
        a_2.v(this.receiver)
        throw NullPointerException()
    }

    override fun getOwner(): KDeclarationContainer = m_2.a(ProgressReporter::class.java)
    override fun getName(): String = "onProgress"
    /**
     * In the JVM descriptor (IJ)V, the two parameters are an int and a long, and the return is
     * void.
     */
    override fun getSignature(): String = "onProgress(IJ)V"
}
