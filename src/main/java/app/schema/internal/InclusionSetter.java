/*
 * Two-argument consumer of the shape Map.forEach takes. Kind 0 records an annotation inclusion for
 * each class in a classmate configuration. Any other kind writes key-value pairs into a
 * StringBuilder.
 */
package app.schema.internal;

import com.fasterxml.classmate.AnnotationConfiguration;
import com.fasterxml.classmate.AnnotationInclusion;

import java.io.Serializable;
import java.util.function.BiConsumer;

public final class InclusionSetter implements BiConsumer {

    public final int kind;
    /**
     * Must be an AnnotationConfiguration.StdConfiguration for kind 0 and a StringBuilder
     * otherwise, to match the casts in accept.
     */
    public final Serializable sink;

    public InclusionSetter(Serializable value, int i) {
        kind = i;
        sink = value;
    }

    public final void accept(Object k, Object v) {
        switch (kind) {
            case 0: {
                final Class type = (Class) k;
                final AnnotationInclusion inclusion = (AnnotationInclusion) v;
                ((AnnotationConfiguration.StdConfiguration) sink).setInclusion(type, inclusion);
                break;
            }
            default: {
                final String key = (String) k;
                final details.DetailValue value = (details.DetailValue) v;
                // Null values are skipped, so they add nothing. A pair ("id", v) appends "\nid: "
                // and then v's string form, which puts each entry on its own line.
                if (value != null) {
                    ((StringBuilder) sink).append("\n").append(key).append(": ").append(value);
                    break;
                }
            }
        }
    }
}
