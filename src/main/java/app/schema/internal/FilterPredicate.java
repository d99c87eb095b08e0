/*
 * Predicate switched by kind. Kind 0 tests a keyword with SchemaKeyword.f, using the wrapped
 * predicate. Every other kind tests a Label against a stored Format.Builder through Format.a.
 */
package app.schema.internal;

import androidx.media3.common.Format;
import androidx.media3.common.Label;

import com.github.victools.jsonschema.generator.SchemaKeyword;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;
    /**
     * Holds a Predicate for kind 0 and a Format.Builder otherwise; a mismatch shows up as a
     * ClassCastException in test.
     */
    public final Object target;

    public FilterPredicate(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return SchemaKeyword.f((Predicate) target, (SchemaKeyword) obj);
            default:
                return Format.a((androidx.media3.common.Format.Builder) target, (Label) obj);
        }
    }
}
