/*
 * Function that captures a name string. It passes that name and the input schema version to
 * SchemaKeyword.j for kind 0, or to SchemaKeyword.c for every other kind.
 */
package app.schema.internal;

import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.github.victools.jsonschema.generator.SchemaVersion;

import java.util.function.Function;

public final class SchemaKeywordFunction implements Function {

    public final int kind;
    public final String name;

    public SchemaKeywordFunction(String paramString, int i) {
        kind = i;
        name = paramString;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return SchemaKeyword.j(name, (SchemaVersion) obj);
            default:
                return SchemaKeyword.c(name, (SchemaVersion) obj);
        }
    }
}
