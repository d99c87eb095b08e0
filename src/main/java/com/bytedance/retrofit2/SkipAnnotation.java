/*
 * Runtime marker annotation with no members, added to adapter lookups for suspend methods.
 */
package com.bytedance.retrofit2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SkipAnnotation {
}
