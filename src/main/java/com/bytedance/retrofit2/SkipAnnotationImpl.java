/*
 * Single shared instance of the SkipAnnotation marker, created in code so it can be placed into an
 * annotation array at runtime.
 */
package com.bytedance.retrofit2;

import java.lang.annotation.Annotation;

public final class SkipAnnotationImpl implements SkipAnnotation {
    public static final SkipAnnotationImpl INSTANCE = new SkipAnnotationImpl();

    @Override
    public final Class<? extends Annotation> annotationType() {
        return SkipAnnotation.class;
    }

    @Override
    public final boolean equals(Object o) {
        // Any SkipAnnotation counts as equal, because the marker has no members to compare.
        return o instanceof SkipAnnotation;
    }

    @Override
    public final int hashCode() {
        // A hash of zero matches the annotation rule for types with no members, so this stays
        // consistent with equals.
        return 0;
    }

    @Override
    public final String toString() {
        return "@" + SkipAnnotation.class.getName() + "()";
    }
}
