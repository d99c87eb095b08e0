/*
 * Runtime-retained annotation carrying one optional string value, visible to reflection at
 * runtime.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label2 {

    String value() default "";
}
