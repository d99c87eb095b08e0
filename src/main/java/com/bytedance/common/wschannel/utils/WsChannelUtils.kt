/*
 * Collects static helpers used from Java and Kotlin: a cached per-process storage file, a cached
 * date format, parsers that pull a name, size and version out of model file paths, drawable
 * loading with fallbacks, boxing of primitive classes and turning theme easing attributes into
 * interpolators. The file, directory, date format and AppCompat switch are held in shared object
 * fields, so the first successful call fixes their values for the rest of the process. The theme
 * helpers read attributes from the context's theme and report bad values by throwing
 * IllegalArgumentException.
 */
package com.bytedance.common.wschannel.utils

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import com.bytedance.common.utility.Logger
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.KClass

object WsChannelUtils {
    @JvmField
    var persistentFile: File? = null
    @JvmField
    var channelDir: File? = null
    @JvmField
    var dateFormat: SimpleDateFormat? = null

    /**
     * Synchronized so concurrent first calls create the file once; the result is cached, so later
     * calls skip all file work. A process named "com.app:push" gets "com_app-push_frontier.bin"
     * under filesDir/wschannel. If any step throws, the error is logged and the current cached
     * value is returned, which is null if no earlier call succeeded.
     */
    @Synchronized
    @JvmStatic
    fun preparePersistentFile(context: Context): File? {
        if (persistentFile != null) {
            return persistentFile
        }
        try {
            val curProcessName = Utils.getCurProcessName(context).replace(".", "_").replace(":", "-")
            val fileName = "${curProcessName}_frontier.bin"
            if (channelDir == null) {
                channelDir = File(context.filesDir, "wschannel")
                if (channelDir?.exists() == false) {
                    channelDir?.mkdirs()
                }
            }
            val file = File(channelDir, fileName)
            if (!file.exists()) file.createNewFile()
            persistentFile = file
            if (Logger.debug()) {
                Logger.d("a", "prepare PersistentFile success. fileName=$persistentFile")
            }
        } catch (th: Exception) {
            Logger.e("a", "prepare PersistentFile fail.", th)
        }
        return persistentFile
    }

    @JvmStatic
    fun getDateFormat(): DateFormat? {
        // Built on first use and stored, so later calls return the same instance.
        return dateFormat ?: SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).also {
            dateFormat = it
        }
    }

    /**
     * Compares count array slots from start with the list using equals, which also matches two
     * nulls; a size mismatch returns false before any array access, and count 0 with an empty list
     * returns true.
     */
    @JvmStatic
    fun matchesListRange(
        array: Array<Any?>,
        start: Int,
        count: Int,
        list: List<Any?>
    ): Boolean {
        if (count != list.size) {
            return false
        }
        for (i in 0 until count) {
            if (array[start + i] != list[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Builds "[a, b]" from count slots starting at start. A slot holding the collection object
     * itself prints as "(this Collection)" so the collection's own toString is not entered again.
     */
    @JvmStatic
    fun arrayRangeToString(
        array: Array<Any?>,
        start: Int,
        count: Int,
        collection: Any?
    ): String {
        val sb = StringBuilder(count * 3 + 2)
        sb.append("[")
        for (i in 0 until count) {
            if (i > 0) {
                sb.append(", ")
            }
            val value = array[start + i]
            if (value === collection) {
                sb.append("(this Collection)")
            } else {
                sb.append(value)
            }
        }
        return sb.append("]").toString()
    }

    // Takes the part after the last "/" up to the version marker, or else up to the model extension.
    @JvmStatic
    fun extractModelName(sourceStr: String): String {
        // For "models/face_v2.model" the slash is at 6 and "_v2" starts at 11, so the result is
        // "face". For "dir/net.dat" no version marker exists, the ".dat" search gives 7, and the
        // result is "net".
        val slashIndex = sourceStr.lastIndexOf("/")
        val versionIndex = Regex("_v[0-9]").find(sourceStr)?.range?.first ?: -1
        return if (sourceStr.isEmpty() ||
            slashIndex + 1 < 0 ||
            versionIndex < 0 ||
            slashIndex + 1 >= versionIndex ||
            slashIndex + 1 >= sourceStr.length ||
            versionIndex > sourceStr.length
        ) {
            val endIndex = Regex("\\.model|_model|\\.dat").find(sourceStr)?.range?.first ?: -1
            if (endIndex > 0 && endIndex > slashIndex) {
                sourceStr.substring(slashIndex + 1, endIndex)
            } else {
                sourceStr.substring(slashIndex + 1, sourceStr.length)
            }
        } else {
            sourceStr.substring(slashIndex + 1, versionIndex)
        }
    }

    // Reads the number following the last "size", ending at "_md5" or the model extension.
    @JvmStatic
    fun parseSizeFromName(s: String): Int {
        // Returns 0 when "size" is absent, -1 when the end marker is missing or not after "size",
        // and -1 when the text between is not an integer. For "a_size1024_md5abc.model", "size" is
        // at 2 and "_md5" at 10, so "1024" is parsed.
        if (!s.contains("size")) {
            return 0
        }
        val sizeIndex = s.lastIndexOf("size")
        val endIndex = if (s.contains("md5")) {
            Regex("_md5").find(s)?.range?.first ?: -1
        } else {
            Regex("\\.model|_model|\\.dat").find(s)?.range?.first ?: -1
        }
        return if (sizeIndex < endIndex) {
            val substring = s.substring(sizeIndex + 4, endIndex)
            try {
                substring.toInt()
            } catch (e: Exception) {
                -1
            }
        } else {
            -1
        }
    }

    @JvmStatic
    fun nanSafeMerge(a: Double, b: Double): Double {
        // When the check on a holds, b is returned as is, and the check on b is likewise tested
        // second; otherwise equal values pass through and differing ones give NaN, so 2.0 and 3.0
        // merge to NaN.
        if (com.google.common.primitives.a_2.m(a)) {
            return b
        }
        if (com.google.common.primitives.a_2.m(b)) {
            return a
        }
        return if (a != b) Double.NaN else a
    }

    @JvmStatic
    fun getVersionFromPath(sourceStr: String): String {
        sourceStr.lastIndexOf("/")
        // For "face_v2.0.model" the last "_v" is at 4 and ".model" at 9, giving "2.0"; without an
        // extension marker the text runs to the end. A path with no "_v", or with it at index 0,
        // yields "1.0".
        val versionIndex = sourceStr.lastIndexOf("_v")
        val endIndex = Regex("\\.model|_model|\\.dat").find(sourceStr)?.range?.first ?: sourceStr.length
        return if (versionIndex > 0) {
            sourceStr.substring(versionIndex + 2, endIndex)
        } else {
            "1.0"
        }
    }

    /**
     * Volatile so that once one thread turns AppCompat loading off, every later call on any thread
     * goes straight to ResourcesCompat.
     */
    @Volatile
    @JvmField
    var appCompatDrawableEnabled = true

    @JvmStatic
    fun getDrawableCompat(
        context: Context,
        wrapperContext: Context,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        // A missing AppCompat class disables that route for good and falls through, as does a
        // missing resource. An IllegalStateException is answered by ContextCompat only when the
        // two contexts belong to different packages; otherwise it is rethrown.
        try {
            if (appCompatDrawableEnabled) {
                return AppCompatResources.getDrawable(
                    if (theme != null) ContextThemeWrapper(wrapperContext, theme) else wrapperContext,
                    resId
                )
            }
        } catch (e: NoClassDefFoundError) {
            appCompatDrawableEnabled = false
        } catch (e: IllegalStateException) {
            if (context.packageName != wrapperContext.packageName) {
                return ContextCompat.getDrawable(wrapperContext, resId)
            }
            throw e
        } catch (e: Resources.NotFoundException) {
        }
        // Uses the given theme, or the wrapper context's own theme when none is passed.
        return ResourcesCompat.getDrawable(
            wrapperContext.resources,
            resId,
            theme ?: wrapperContext.theme
        )
    }

    @JvmStatic
    fun KClass<*>.getJavaClass(): Class<*> {
        return java
    }

    /**
     * For a primitive such as Int::class, whose Java class is int, returns the wrapper
     * java.lang.Integer; non-primitive classes come back unchanged.
     */
    @JvmStatic
    fun KClass<*>.getBoxedClass(): Class<*> {
        if (java.isPrimitive) {
            return when (java.name) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> java
            }
        }
        return java
    }

    private const val PATH_FUNCTION = "path"

    @JvmStatic
    fun parseControlPoint(i: Int, controlPoints: Array<String>): Float {
        // Both bounds are inclusive, so "1" passes and "1.2" throws IllegalArgumentException; text
        // that is not a number throws from toFloat.
        val cp = controlPoints[i].toFloat()
        require(!(cp < 0f || cp > 1f)) {
            "Motion easing control point value must be between 0 and 1; instead got: $cp"
        }
        return cp
    }

    /**
     * Matches only the whole form name(...), so "path(M0,0 L1,1)" with fn "path" is true while
     * "path" alone is false.
     */
    @JvmStatic
    fun isFunctionCall(s: String, fn: String): Boolean {
        return s.startsWith("$fn(") && s.endsWith(")")
    }

    @JvmStatic
    fun nullOutRange(start: Int, count: Int, array: Array<Any?>) {
        for (i in start until count) {
            array[i] = null
        }
    }

    @JvmStatic
    fun getIntFromThemeAttr(context: Context, attr: Int, defaultValue: Int): Int {
        // The type is compared with 16; data is returned only for a non-null value of that type,
        // and defaultValue covers every other case.
        val typedValue = com.google.android.material.resources.c_2.a(context, attr)
        return if (typedValue != null && typedValue.type == 16) {
            typedValue.data
        } else {
            defaultValue
        }
    }

    @JvmStatic
    fun resolveMotionInterpolator(
        context: Context,
        attr: Int,
        defaultInterpolator: TimeInterpolator?
    ): TimeInterpolator? {
        val easingValue = TypedValue()
        // resolveRefs is true, so a reference is followed to its final value; an unset attribute
        // yields the default.
        if (!context.theme.resolveAttribute(attr, easingValue, true)) {
            return defaultInterpolator
        }
        require(easingValue.type == TypedValue.TYPE_STRING) { "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes." }
        val easing = "${easingValue.string}"
        // A string that is neither function form is treated as a resource path, and its resourceId
        // is loaded as an interpolator.
        return if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, PATH_FUNCTION)) {
            AnimationUtils.loadInterpolator(
                context,
                easingValue.resourceId
            )
        } else if (isFunctionCall(easing, "cubic-bezier")) {
            // 13 is the length of "cubic-bezier(", and the closing ")" is cut off.
            // "cubic-bezier(0.4,0,0.2,1)" gives four points; trailing empty pieces, such as those
            // left by a final comma, are dropped before the count check.
            val controlPoints =
                easing.substring(13, easing.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            require(controlPoints.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}" }
            PathInterpolatorCompat.create(
                parseControlPoint(0, controlPoints),
                parseControlPoint(1, controlPoints),
                parseControlPoint(2, controlPoints),
                parseControlPoint(3, controlPoints)
            )
        } else {
            // Removes "path(" and the closing ")" and parses the rest as SVG path data for the
            // interpolator.
            require(isFunctionCall(easing, PATH_FUNCTION)) { "Invalid motion easing type: $easing" }
            PathInterpolatorCompat.create(
                PathParser.createPathFromPathData(
                    easing.substring(
                        PATH_FUNCTION.length + 1,
                        easing.length - 1
                    )
                )!!
            )
        }
    }
}
