/*
 * Static helpers for summing map values, counting keys, null checks, building a sequence and
 * shortening UUIDs, alongside an abstract item parser.
 */
package translation;

import com.fasterxml.jackson.annotation.i0_2;
import functions.BiFunctionStub;
import parsing.ItemParser;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.sequences.i_2;

public abstract class TranslationUtils implements ItemParser {
    public abstract List parseItems(String str, List list);

    public static Float sumValues(HashMap hashMap) {
        float f = 0.0f;
        // Null values are skipped and an empty map yields 0.0; for example, {a=1.5, b=null, c=2.0}
        // sums to 3.5. Any value that is not a Float fails with ClassCastException.
        for (Float f2 : (Collection<Float>) hashMap.values()) {
            if (f2 != null) {
                f += f2.floatValue();
            }
        }
        return Float.valueOf(f);
    }

    public static Long incrementCount(HashMap hashMap, String key) {
        if (hashMap == null) {
            // A null map returns -1 instead of counting. A missing key starts at 1, so three calls
            // on the same key return 1, 2 and 3.
            return -1L;
        }
        Long l = (Long) hashMap.get(key);
        if (l != null) {
            Long value = l + 1;
            hashMap.put(key, value);
            return value;
        } else {
            hashMap.put(key, 1L);
            return 1L;
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Null is not allowed here.");
        }
    }

    public static i_2 toSequence(BiFunctionStub function) {
        i_2 iterator = new i_2();
        iterator.d = i0_2.e(function, iterator, iterator);
        return iterator;
    }

    // Shortens a Bluetooth base UUID to its 16-bit form, e.g. "0x180D"
    public static String uuidToShortHex(UUID uuid) {
        if (uuid == null) {
            return "";
        }
        String[] split = uuid.toString().split("-", 2);
        // Anything not shaped like the base UUID is returned in full. The comparison ignores case
        // because UUID.toString prints lowercase hex while the constant is uppercase.
        if (split.length != 2) {
            return uuid.toString();
        } else if (!split[1].equalsIgnoreCase("0000-1000-8000-00805F9B34FB")) {
            return uuid.toString();
        } else {
            String str = split[0];
            if (str.length() != 8) {
                return uuid.toString();
            }
            // Keeps the last four hex digits of the first group (for example, 0000180d gives
            // 180d), upper-cased with the default locale before the prefix is added.
            String substring = str.substring(4);
            Locale locale = Locale.getDefault();
            return android.support.v4.media.a_2.k("0x", substring.toUpperCase(locale));
        }
    }
}
