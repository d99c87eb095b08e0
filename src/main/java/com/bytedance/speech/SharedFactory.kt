/*
 * Each invocation builds a fresh DigestAccumulator with its no-argument constructor.
 */
package com.bytedance.speech

import app.model.DigestAccumulator

internal object SharedFactory : Function0<DigestAccumulator> { override fun invoke(): DigestAccumulator = DigestAccumulator() }
