/*
 * Small stateless helpers that chain StringBuilder appends, do fixed integer or float arithmetic,
 * index a list from its end, trim strings, log warnings, fill a map and set a popup background.
 * Helpers that take a StringBuilder append to the caller's builder, so its earlier content stays
 * in place, and several of them return that builder's whole text.
 */
@file:JvmName("q_2")

package androidx.camera.video

import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.media3.common.util.Log
import text.TextBuilder
import kotlin.jvm.functions.Function1

/**
 * Appends the values to the caller's builder in order; StringBuilder.append writes "null" for a
 * null string, so no argument is skipped.
 */
fun A(sb: StringBuilder, first: String?, second: String?, third: String?) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
}

fun B(sb: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    sb.append(first)
    sb.append(second)
    sb.append(third)
    sb.append(fourth)
}

/**
 * Integer division runs before the multiply and truncates: sum 5, w1 1, w2 4 and base 3 give 6 / 4
 * = 1, then 3; a w2 of zero throws ArithmeticException.
 */
fun C(sum: Int, w1: Int, w2: Int, base: Int): Int = (sum + w1) / w2 * base

/**
 * Here the multiply runs first, so less is lost to truncation: 5 * 3 / 4 + 1 = 15 / 4 + 1 = 4.
 */
fun D(sum: Int, w1: Int, w2: Int, base: Int): Int = sum * w1 / w2 + base

/**
 * Float division, so a zero count yields infinity or NaN instead of throwing.
 */
fun a(
    orig: Float,
    step: Float,
    stage: Float,
    count: Float,
): Float = (stage - orig * step) / count

fun b(count: Int, slots: Int, total: Int, base: Int): Int = (count - slots) * total + base

fun c(total: Long, base: Long, count: Long, slots: Long): Long = total * base + count + slots

/**
 * Indexes from the end: index 1 returns the last element, while index 0 or any index above the
 * list size is out of range and throws.
 */
fun d(list: ArrayList<*>, index: Int): Any? = list[list.size - index]

/**
 * Drops cutStart characters from the front and cutEnd from the back: "abcdef" with cutStart 1 and
 * cutEnd 2 gives "bcd"; it throws if either cut is negative or the two cuts overlap.
 */
fun e(cutEnd: Int, cutStart: Int, value: String): String = value.substring(cutStart, value.length - cutEnd)

fun f(base: Int, num2: Int, prefix: String, joinStr: String?): String = StringBuilder(prefix).append(base).append(joinStr).append(num2).toString()

/**
 * Plain concatenation, in which a null prefix or suffix becomes the text "null".
 */
fun g(base: Int, prefix: String?, suffix: String?): String = prefix + suffix + base

/**
 * Returns the builder's whole text, so anything the caller appended earlier comes before the class
 * name; k, l, m and n behave the same way.
 */
fun h(clazz: Class<*>, sb: StringBuilder, suffix: String?): String {
    sb.append(clazz.name)
    sb.append(suffix)
    return sb.toString()
}

fun i(value: Any?, base: String): String = StringBuilder(base).append(value).toString()

fun j(prefix: String, fragment: Fragment?, suffix: String?): String = StringBuilder(prefix).append(fragment).append(suffix).toString()

fun k(sb: StringBuilder, value: Char, suffix: String?): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

fun l(sb: StringBuilder, value: Float, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

fun m(sb: StringBuilder, value: String?, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

fun n(sb: StringBuilder, value: Boolean, suffix: Char): String {
    sb.append(value)
    sb.append(suffix)
    return sb.toString()
}

fun o(base: Int, prefix: String, mid: String?, mid2: String?, suffix: String?): StringBuilder = StringBuilder(prefix).append(mid).append(mid2).append(base).append(suffix)

fun p(sb1: CharSequence, s1: String?, sb2: CharSequence, s2: String?, value: CharSequence?): StringBuilder =
    StringBuilder().append(value)

fun q(sb1: CharSequence, tag1: String?, builder: TextBuilder, tag2: String?, suffix: CharSequence?): StringBuilder =
    StringBuilder().append(suffix)

fun r(sb1: CharSequence, tag1: String?, fn: Function1<*, *>, tag2: String?, suffix: CharSequence?): StringBuilder =
    StringBuilder().append(suffix)

fun s(s: String?): StringBuilder = StringBuilder().append(s)

/**
 * The result of fn is discarded; only what fn does with the sum a + b has any effect.
 */
fun <R> t(a: Int, b: Int, fn: (Int) -> R?) {
    fn(a + b)
}

/**
 * Logs at warning level, with the value appended after the message text.
 */
fun u(value: Int, message: String, tag: String?) {
    Log.w(tag, StringBuilder(message).append(value).toString())
}

/**
 * If key2 equals key1, the second put overwrites the first and leaves value2 under that key.
 */
fun v(value1: Int, map: HashMap<String?, Int>, key1: String?, value2: Int, key2: String?) {
    map[key1] = value1
    map[key2] = value2
}

/**
 * Builds a new ColorDrawable on each call and installs it as the popup's background.
 */
fun w(window: PopupWindow, color: Int) {
    window.setBackgroundDrawable(ColorDrawable(color))
}

fun x(part1: String, part2: String?, tag: String?) {
    Log.w(tag, StringBuilder(part1).append(part2).toString())
}

fun y(builder: StringBuilder, first: Int, middle: String?, second: Int, suffix: String?) {
    builder.append(first)
    builder.append(middle)
    builder.append(second)
    builder.append(suffix)
}

fun z(builder: StringBuilder, first: String?, next1: String?, value: Int, next2: String?) {
    builder.append(first)
    builder.append(next1)
    builder.append(value)
    builder.append(next2)
}
