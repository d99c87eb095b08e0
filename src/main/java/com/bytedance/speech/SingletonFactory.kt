/*
 * The object is one shared instance, but every invoke builds and returns a new Helper.
 */
package com.bytedance.speech

import net.Helper
import kotlin.jvm.internal.Lambda

object SingletonFactory : Lambda<Helper>(0), () -> Helper {
    override fun invoke(): Helper {
        return Helper()
    }
}
