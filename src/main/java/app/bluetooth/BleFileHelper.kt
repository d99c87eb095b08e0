/*
 * Holds file helpers and one multi-purpose callback class. removeFile deletes a path and, if the
 * delete fails, falls back to renameFile. saveStream and computeDigest copy a source in 8192-byte
 * chunks, and computeDigest also hashes the bytes and reports progress. directorySize sums sizes
 * by recursing into subdirectories. BleFileHelper implements several unrelated callback
 * interfaces, and its integer variant only changes what create builds.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.graphics.RectF
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ble.ResponseParser
import app.file.FilePath
import app.functional.Callback
import app.model.ChunkCallbackWrapper
import app.model.Digest
import app.model.DigestAccumulator
import app.model.FileTreeUtils
import app.model.InputSource
import app.model.Logger
import app.model.StreamSource
import app.protocol.BaseCommand
import app.protocol.command.DeviceAck
import app.protocol.command.DeviceState2
import app.provider.DependencyContainer
import app.provider.InstanceFactory
import app.provider.Qualified
import app.registry.Registration
import app.registry.RegistrationSet
import app.runtime.DependencyRuntime
import app.stream.Subscription
import app.util.ByteEncoding
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bytedance.speech.u1_2
import com.google.android.material.internal.ViewUtils
import com.google.android.material.transition.FitModeEvaluator
import com.google.android.material.transition.FitModeResult
import com.google.android.material.transition.TransitionUtils
import com.google.gson.internal.ObjectConstructor
import ota.upgrade.ScanCallback2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.TreeMap
import kotlin.collections.b0_2
import kotlin.math.abs
import org.bouncycastle.jcajce.provider.asymmetric.x509.X509CertificateImpl
import org.bouncycastle.jcajce.provider.asymmetric.x509.b

/**
 * A null path is ignored. If the delete fails while the path still exists, the failure is logged
 * and the file is renamed to its path plus "_dirty", so "/a/b.bin" becomes "/a/b.bin_dirty".
 */
fun removeFile(inPath: FilePath?) {
    inPath ?: return

    // The exists check treats a failed delete of something already gone as done.
    if (FileTreeUtils.delete(inPath) || !FileTreeUtils.exists(inPath))
        return
    val filePath = inPath.path as String?
    (b0_2.a.b_3 as Logger).log("remove file: $filePath failed!")
    renameFile(
        filePath, "$filePath" + "_dirty"
    )
}

/**
 * Tries a direct rename first. If that fails, it clears any existing destination and retries once,
 * but only if the source still exists.
 */
fun renameFile(srcPath: String?, destPath: String) {
    srcPath ?: return
    val outFile = File(srcPath).absoluteFile
    if (!outFile.renameTo(File(destPath).absoluteFile)) {
        File(srcPath).absoluteFile
        File(destPath).absoluteFile
        // File.renameTo can fail when the destination already exists, so the destination is
        // removed before the retry.
        if (FileTreeUtils.pathExists(destPath)) {
            FileTreeUtils.deletePath(destPath)
        }
        val file1: File = File(srcPath)
        val file2: File = File(destPath)
        if (file1.exists()) file1.renameTo(file2)
    }
}

@Throws(IOException::class)
fun saveStream(outFilePath: String, inputStream: StreamSource) {
    var fos: FileOutputStream? = null
    try {
        val buffer = ByteArray(8192)
        val outFile = File(outFilePath).absoluteFile
        fos = FileOutputStream(outFile, false)
        val source = inputStream.reader
        var len: Int
        while (source.read(buffer.size, buffer).also { len = it } > 0) {
            fos.write(buffer, 0, len)
        }
    } finally {
        fos?.close()
    }
    fos?.close()
}

/**
 * Writes each chunk to wrapper.output and feeds the same bytes to a DigestAccumulator. It returns
 * the digest encoded by ByteEncoding.
 */
fun computeDigest(
    input: InputSource,
    wrapper: ChunkCallbackWrapper,
    fileSize: Long,
    onProgress: ((Int, Long) -> Unit)?,
): String? {
    val stats: Digest = DigestAccumulator()
    var totalBytesRead: Long = 0
    val buffer = ByteArray(8192)
    return try {
        var bytesRead = input.read(8192, buffer)

        while (bytesRead > 0) {
            wrapper.output.write(buffer, bytesRead)
            totalBytesRead += bytesRead
            stats.update(buffer, bytesRead)

            // Progress is reported only while the byte count is below a positive fileSize. For
            // example, with fileSize 20000 the first 8192-byte chunk gives 40 and 16384 bytes give
            // 81. At 20000 nothing is reported here, and the final 100 comes after the loop.
            if (totalBytesRead < fileSize && fileSize > 0) {
                val progress = ((totalBytesRead.toFloat() / fileSize) * 100).toInt()
                onProgress?.invoke(progress, fileSize)
            }

            bytesRead = input.read(8192, buffer)
        }
        // This is reported once after the loop, even for empty input or a fileSize of zero.
        onProgress?.invoke(100, fileSize)
        val digest = stats.digest()
        ByteEncoding.encode(digest)
    } finally {
        wrapper.flush()
        wrapper.close()
    }
}

@Throws(IOException::class)
fun directorySize(path: String?): Long {
    var size = 0L
    path ?: return size

    var file: File = File(path)
    val info = FileTreeUtils.stat(file)
    if (info.type == u1_2.Directory) {
        val entries = FileTreeUtils.listFiles(path)
        size = entries?.sumOf {
            var size: Long = 0
            size = if (it.type == u1_2.Directory) {
                directorySize(it.location.path as String?)
            } else {
                it.size ?: 0
            }
            return@sumOf size
        } ?: 0L

    } else {
        size = info.size ?: 0L
    }
    return size
}

/**
 * Only create depends on variant. The certificate constructor sets 13 and the context constructor
 * sets 0, while create singles out 15.
 */
class BleFileHelper(private val variant: Int) : Lifecycle,
    FitModeEvaluator, ObjectConstructor<Any>, ViewUtils.OnApplyWindowInsetsListener, Callback, b, InstanceFactory, ResponseParser {
    companion object {

        @Volatile
        var instance: BleFileHelper? = null

    }

    constructor(certificate: X509CertificateImpl) : this(13)

    /**
     * Safe calls let the scanner lookup pass a missing manager or adapter without throwing.
     */
    constructor(context: Context?) : this(0) {
        ScanCallback2(this, 1)
        if (context != null) {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter?.bluetoothLeScanner
        }
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * Requests Long.MAX_VALUE, which is unbounded demand. Any argument that is not a Subscription
     * throws ClassCastException.
     */
    override fun accept(obj: Any?) {
        (obj as Subscription).request(Long.MAX_VALUE)
    }

    /**
     * Masks the start bounds only when the start height exceeds the end height.
     */
    override fun shouldMaskStartBounds(result: FitModeResult): Boolean {
        return result.currentStartHeight > result.currentEndHeight
    }

    /**
     * Calls onStart immediately, as if the lifecycle had already started, and removeListener does
     * nothing.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Variant 15 wraps the set of Registration bindings in a RegistrationSet. Every other variant
     * builds an object from seven looked-up dependencies. A container that is not a
     * DependencyRuntime throws ClassCastException.
     */
    override fun create(container: DependencyContainer): Any {
        when (variant) {
            15 -> {
                val qualified = Qualified.of(Registration::class.java)
                val registrations = (container as DependencyRuntime).setOf(qualified)
                return RegistrationSet(registrations)
            }
            else -> {
                val runtime = container as DependencyRuntime
                return com.google.mlkit.nl.translate.internal.a_2(
                    runtime.getProvider(com.google.mlkit.nl.translate.internal.v_2::class.java),
                    runtime.get(com.google.mlkit.nl.translate.internal.n_2::class.java) as com.google.mlkit.nl.translate.internal.n_2,
                    runtime.get(com.google.mlkit.nl.translate.internal.r_2::class.java) as com.google.mlkit.nl.translate.internal.r_2,
                    runtime.get(com.google.mlkit.nl.translate.internal.e::class.java) as com.google.mlkit.nl.translate.internal.e,
                    runtime.get(com.google.mlkit.common.sdkinternal.e::class.java) as com.google.mlkit.common.sdkinternal.e,
                    runtime.get(com.google.mlkit.nl.translate.internal.q_2::class.java) as com.google.mlkit.nl.translate.internal.q_2,
                    runtime.get(com.google.mlkit.common.sdkinternal.b::class.java) as com.google.mlkit.common.sdkinternal.b
                )
            }
        }
    }

    /**
     * Adds system window insets to the saved relative padding and applies it, leaving top
     * unchanged. With left 10 and right 20, LTR adds 10 to start and 20 to end, and RTL swaps
     * them. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(
        inInsets: View,
        outInsets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding,
    ): WindowInsetsCompat {
        val systemWindowInsetBottom: Int = outInsets.systemWindowInsetBottom
        initialPadding.bottom = initialPadding.bottom + systemWindowInsetBottom
        val layoutRTL = if (ViewCompat.getLayoutDirection(inInsets) == ViewCompat.LAYOUT_DIRECTION_RTL) 1 else 0
        val systemWindowInsetLeft: Int = outInsets.systemWindowInsetLeft
        val systemWindowInsetRight: Int = outInsets.systemWindowInsetRight
        val startInset: Int = if (layoutRTL == 1) systemWindowInsetRight else systemWindowInsetLeft
        initialPadding.start = initialPadding.start + startInset
        val endInset: Int = if (layoutRTL == 1) systemWindowInsetLeft else systemWindowInsetRight
        initialPadding.end = initialPadding.end + endInset
        ViewCompat.setPaddingRelative(inInsets, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)
        return outInsets
    }

    /**
     * Returns the response only for a DeviceState2 with status 0 whose response is a DeviceAck.
     * Everything else gives null.
     */
    override fun parse(device: BluetoothDevice, command: BaseCommand?): Any? {
        val state: DeviceState2? = command as DeviceState2?
        if (state != null && state.status == 0) {
            val response = state.response
            if (response is DeviceAck) {
                return response
            }
        }
        return null
    }

    /**
     * Each call returns a new empty TreeMap, so any keys added must be mutually comparable.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * Raises the bottom by the height difference times scale. For example, start 100, end 60 and
     * scale 0.5 move the bottom up by 20.
     */
    override fun applyMask(a: RectF, scale: Float, visibleRange: FitModeResult) {
        val centerY = abs(visibleRange.currentEndHeight - visibleRange.currentStartHeight)
        a.bottom -= centerY * scale
    }

    /**
     * The cast rejects anything other than DeviceState2 or null, and the result is 0 whenever the
     * cast succeeds.
     */
    override fun resultCode(command: BaseCommand?): Int {
        command as DeviceState2?
        return 0
    }

    /**
     * Divides the radius from lerp by cornerRadius and by maskCornerRadius to get two ratios. For
     * example, 10 and 20 with radius 15 give 1.5 and 0.75, so paddingStart 4 becomes 6 and
     * verticalOverlap 8 becomes 6.
     */
    override fun evaluate(
        filterRadius: Float,
        horizontalOverlap: Float,
        trackWidth: Float,
        cornerRadius: Float,
        paddingStart: Float,
        maskCornerRadius: Float,
        verticalOverlap: Float,
    ): FitModeResult {
        val f3 = cornerRadius
        val radius = TransitionUtils.lerp(f3, maskCornerRadius, horizontalOverlap, trackWidth, filterRadius, true)
        val horizontalRadiusRatio: Float = radius / f3
        val verticalRadiusRatio: Float = radius / maskCornerRadius
        val result: FitModeResult = FitModeResult(horizontalRadiusRatio, verticalRadiusRatio, radius, paddingStart * horizontalRadiusRatio, radius, verticalOverlap * verticalRadiusRatio)
        return result
    }

}
