/*
 * Function whose behaviour is picked by kind. Kind 0 passes the stored schema version and the
 * input keyword to SchemaKeyword.h. Any other kind builds a Duration from a Long amount in the
 * stored unit.
 */
package app.schema.internal;

import com.github.victools.jsonschema.generator.SchemaKeyword;
import com.github.victools.jsonschema.generator.SchemaVersion;

import java.time.Duration;
import java.time.temporal.TemporalUnit;
import java.util.function.Function;

public final class DurationConverter implements Function {

    public final Object unit;
    public final int kind;

    public DurationConverter(Enum err, int i) {
        kind = i;
        unit = err;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return SchemaKeyword.h((SchemaVersion) unit, (SchemaKeyword) obj);
            default:
                // For example, with unit ChronoUnit.SECONDS an input of 5L yields PT5S, and a
                // non-Long input fails with ClassCastException.
                return Duration.of(((Long) obj).longValue(), (TemporalUnit) unit);
        }
    }
}
