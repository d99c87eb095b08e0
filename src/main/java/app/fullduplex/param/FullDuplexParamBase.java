/*
 * Immutable request settings for a full-duplex call, built from a FullDuplexParamBaseBuilder. The
 * constructor requires a model, copies apiKey, and turns the builder's parallel key and value
 * lists into read-only parameter and header maps. Subclasses supply canEqual, toHashMap,
 * toJsonElement and toRequestBody. The equality and hashing methods here combine the shared fields
 * with those subclass views. equals and hashCode build on equalTo and computeHash, which use the
 * subclass map and the headers in string form rather than the raw parameters map.
 */
package app.fullduplex.param;

import app.request.RequestPayload;

import com.google.gson.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class FullDuplexParamBase {
    /**
     * Required: the constructor throws NullPointerException when the builder's model is null,
     * before any other field is set.
     */
    public final String model;
    public final String apiKey;
    /**
     * A shared empty map for no entries, a singleton map for one, and an insertion-ordered
     * unmodifiable map for two or more.
     */
    public final Map parameters;
    /**
     * Built the same way as parameters; values are kept as given and are only turned into strings
     * by headerStrings.
     */
    public final Map headers;

    public FullDuplexParamBase(FullDuplexParamBaseBuilder builder) {
        this.model = builder.model;
        if (this.model == null) {
            throw new NullPointerException("model is marked non-null but is null");
        } else {
            this.apiKey = builder.apiKey;
            ArrayList arrayList = builder.parameterKeys;
            int i = 0;
            // A list that was never created counts as zero entries, so a builder with no
            // parameters added yields an empty map instead of failing.
            int size = arrayList == null ? 0 : arrayList.size();
            Object object2;
            // The three branches differ only in how parameters is built (none, several, one); each
            // then builds headers with the same size-based choice.
            if (size == 0) {
                object2 = Collections.EMPTY_MAP;
                this.parameters = (Map) object2;
                ArrayList arrayList2 = builder.headerKeys;
                i = arrayList2 == null ? 0 : arrayList2.size();
                if (i == 0) {
                    object2 = Collections.EMPTY_MAP;
                } else if (i != 1) {
                    // Capacity 1 + n + (n - 3) / 3 lets n entries fit under the default 0.75 load
                    // factor without a resize; for 6 keys that is 1 + 6 + 1 = 8, whose threshold
                    // is 6. At 1073741824 keys or more, Integer.MAX_VALUE is passed instead.
                    Map linkedHashMap2 =
                            new LinkedHashMap(
                                    builder.headerKeys.size() < 1073741824
                                            ? 1
                                                    + builder.headerKeys.size()
                                                    + (builder.headerKeys.size() - 3) / 3
                                            : Integer.MAX_VALUE);
                    i = 0;
                    while (i < builder.headerKeys.size()) {
                        // Keys and values are matched by index, which relies on the builder
                        // appending to both lists together; a repeated key keeps its first
                        // position but takes the later value.
                        linkedHashMap2.put(builder.headerKeys.get(i), builder.headerValues.get(i));
                        i++;
                    }
                    object2 = Collections.unmodifiableMap(linkedHashMap2);
                } else {
                    object2 =
                            Collections.singletonMap(
                                    builder.headerKeys.get(0), builder.headerValues.get(0));
                }
                this.headers = (Map) object2;
            } else if (size != 1) {
                Map linkedHashMap =
                        new LinkedHashMap(
                                builder.parameterKeys.size() < 1073741824
                                        ? 1
                                                + builder.parameterKeys.size()
                                                + (builder.parameterKeys.size() - 3) / 3
                                        : Integer.MAX_VALUE);
                // i is still 0 from its declaration, so the copy starts at the first key.
                while (i < builder.parameterKeys.size()) {
                    linkedHashMap.put(
                            builder.parameterKeys.get(i), builder.parameterValues.get(i));
                    i++;
                }
                // Wrapped read-only, so puts on the stored map throw after construction.
                object2 = Collections.unmodifiableMap(linkedHashMap);
                this.parameters = (Map) object2;
                ArrayList arrayList2 = builder.headerKeys;
                i = arrayList2 == null ? 0 : arrayList2.size();
                if (i == 0) {
                    object2 = Collections.EMPTY_MAP;
                } else if (i != 1) {
                    Map linkedHashMap2 =
                            new LinkedHashMap(
                                    builder.headerKeys.size() < 1073741824
                                            ? 1
                                                    + builder.headerKeys.size()
                                                    + (builder.headerKeys.size() - 3) / 3
                                            : Integer.MAX_VALUE);
                    i = 0;
                    while (i < builder.headerKeys.size()) {
                        linkedHashMap2.put(builder.headerKeys.get(i), builder.headerValues.get(i));
                        i++;
                    }
                    object2 = Collections.unmodifiableMap(linkedHashMap2);
                } else {
                    object2 =
                            Collections.singletonMap(
                                    builder.headerKeys.get(0), builder.headerValues.get(0));
                }
                this.headers = (Map) object2;
            } else {
                // With exactly one parameter a singleton map is used, which is also immutable.
                object2 =
                        Collections.singletonMap(
                                builder.parameterKeys.get(0), builder.parameterValues.get(0));
                this.parameters = (Map) object2;
                ArrayList arrayList2 = builder.headerKeys;
                i = arrayList2 == null ? 0 : arrayList2.size();
                if (i == 0) {
                    object2 = Collections.EMPTY_MAP;
                } else if (i != 1) {
                    Map linkedHashMap2 =
                            new LinkedHashMap(
                                    builder.headerKeys.size() < 1073741824
                                            ? 1
                                                    + builder.headerKeys.size()
                                                    + (builder.headerKeys.size() - 3) / 3
                                            : Integer.MAX_VALUE);
                    i = 0;
                    while (i < builder.headerKeys.size()) {
                        linkedHashMap2.put(builder.headerKeys.get(i), builder.headerValues.get(i));
                        i++;
                    }
                    object2 = Collections.unmodifiableMap(linkedHashMap2);
                } else {
                    object2 =
                            Collections.singletonMap(
                                    builder.headerKeys.get(0), builder.headerValues.get(0));
                }
                this.headers = (Map) object2;
            }
        }
    }

    /**
     * Reports whether the other object may equal this one; equalTo and equals call it on the other
     * object with this, so the other class's rule is applied too.
     */
    public abstract boolean canEqual(FullDuplexParamBase fullDuplexParamBase);

    /**
     * Compares model, apiKey, the subclass toHashMap view and the headers in string form,
     * returning false at the first mismatch; the JSON form is checked only by equals.
     */
    public final boolean equalTo(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof FullDuplexParamBase) {
                FullDuplexParamBase fullDuplexParamBase = (FullDuplexParamBase) object;
                if (fullDuplexParamBase.canEqual(this)) {
                    String string = this.model;
                    String string2 = fullDuplexParamBase.model;
                    if (string == null
                            ? string2 == null
                            : string.equals(string2)) {
                        string = this.apiKey;
                        string2 = fullDuplexParamBase.apiKey;
                        if (string == null
                                ? string2 == null
                                : string.equals(string2)) {
                            // The raw parameters field is not compared directly; only what
                            // toHashMap returns for each side counts.
                            if (toHashMap().equals(fullDuplexParamBase.toHashMap())) {
                                HashMap stringMap = headerStrings();
                                Map stringMap2 = fullDuplexParamBase.headerStrings();
                                if (stringMap.equals(stringMap2)) return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Copies headers into a new HashMap with each value replaced by its toString result, so a
     * header given as the number 5 and one given as the text "5" compare equal.
     */
    public final HashMap headerStrings() {
        HashMap stringMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            Object string = entry.getValue().toString();
            stringMap.put((String) entry.getKey(), string);
        }
        return stringMap;
    }

    public abstract HashMap toHashMap();

    public abstract f toJsonElement();

    /**
     * Requires everything equalTo checks plus equal toJsonElement results, where two null elements
     * also count as equal.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else {
            if (object instanceof FullDuplexParamBase) {
                FullDuplexParamBase fullDuplexParamBase = (FullDuplexParamBase) object;
                if (fullDuplexParamBase.canEqual(this)
                        && equalTo(object)) {
                    f string = toJsonElement();
                    f string2 = fullDuplexParamBase.toJsonElement();
                    if (string == null
                            ? string2 == null
                            : string.equals(string2)) return true;
                }
            }
            return false;
        }
    }

    public abstract RequestPayload toRequestBody();

    /**
     * Folds each part in with the multiplier 59, using 43 for a null string; a null model gives
     * 9204 + 43 = 9247 before the next multiply. int arithmetic wraps on overflow.
     */
    public final int computeHash() {
        int stringHash = 9204 + (this.model == null ? 43 : this.model.hashCode());
        int i2 = stringHash * 59;
        int string3 = 43;
        String string2 = this.apiKey;
        int string1 = i2 + (string2 == null ? string3 : string2.hashCode());
        // The fixed 43 takes a slot of its own in the chain, between apiKey and the subclass map.
        stringHash = string1 * 59 + 43;
        string1 = stringHash * 59 + toHashMap().hashCode();
        string1 = string1 * 59 + headerStrings().hashCode();
        return string1;
    }

    /**
     * Adds the JSON element as one more factor of 59, matching the extra toJsonElement check that
     * equals makes.
     */
    public int hashCode() {
        int hashCode = computeHash();
        f json = toJsonElement();
        // A null element contributes 43; otherwise the hash of its a member is boxed, and
        // Integer.hashCode gives back that same int.
        Object object2 = (json == null) ? Integer.valueOf(43) : json.a.hashCode();
        return hashCode * 59 + object2.hashCode();
    }
}
