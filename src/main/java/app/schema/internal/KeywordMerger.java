/*
 * Binary operator of the shape a merge function takes. Kind 0 combines two keywords with
 * SchemaKeyword.k, and any other kind keeps the second value.
 */
package app.schema.internal;

import com.github.victools.jsonschema.generator.SchemaKeyword;

import java.util.function.BinaryOperator;
import java.util.regex.Pattern;

import reactor.core.n_2;

public final class KeywordMerger implements BinaryOperator {

    public final int kind;

    public KeywordMerger(int i) {
        kind = i;
    }

    @Override // java.util.function.BinaryOperator
    public final Object apply(Object obj, Object obj2) {
        Object mergeKeywords;
        switch (kind) {
            case 0:
                mergeKeywords = SchemaKeyword.k((SchemaKeyword) obj, (SchemaKeyword) obj2);
                return mergeKeywords;
            default:
                Pattern pattern;
                // Reading this static field makes sure n_2 is initialized. The result is still
                // obj2, so when two values collide the later one wins.
                pattern = n_2.S0;
                mergeKeywords = obj2;
                return obj2;
        }
    }
}
