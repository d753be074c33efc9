/*
 * Marks a method or constructor parameter, and the mark stays readable through reflection at
 * runtime.
 */
package app.sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodedParameter {
    /**
     * Defaults to false when the annotation omits it.
     */
    boolean encoded() default false;
}
