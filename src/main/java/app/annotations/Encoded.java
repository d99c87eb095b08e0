/*
 * Runtime-retained annotation with one boolean flag, which is false unless set.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {

    boolean encoded() default false;
}
