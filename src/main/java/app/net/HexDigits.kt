/*
 * Holds hexadecimal digit strings; only the lowercase set is public.
 */
package app.net

import java.util.Locale

object HexDigits {
    private val HEX_DIGITS_UPPER = "0123456789ABCDEF".uppercase(Locale.getDefault())
    val HEX_DIGITS_LOWER = "0123456789ABCDEF".lowercase(Locale.getDefault())
}
