/*
 * Wraps a static three-argument comparison as a Comparator, with field a choosing the call. A
 * value of 0 compares SessionConfig.OutputConfig values through SurfaceSorter.a; any other value
 * compares byte arrays through Cbor.a, and b is passed first in both cases.
 */
package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import androidx.credentials.webauthn.Cbor
import kotlin.jvm.internal.Ref.ObjectRef

class a_2(@JvmField val b: Any?, @JvmField val a: Int) : Comparator<Any> {

  override fun compare(p0: Any, p1: Any): Int {
    return when(a) {
      0 -> {
        SurfaceSorter.a(
          b as SurfaceSorter,
          p0 as SessionConfig.OutputConfig,
          p1 as SessionConfig.OutputConfig
        )
      }

      else -> {
        Cbor.a(
          b as ObjectRef<*>,
          p0 as ByteArray,
          p1 as ByteArray,
        )
      }
    }
  }
}
