/*
 * Contract exposing an enabled flag and a map of overrides.
 */
package app.schema.internal;

import java.util.Map;

public interface SchemaCustomizer {
    public abstract boolean isEnabled();

    public abstract Map getOverrides();
}
