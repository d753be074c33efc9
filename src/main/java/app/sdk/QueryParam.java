/*
 * Annotation for method parameters, kept at runtime so reflection can read it. value is required,
 * and encoded defaults to false.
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
public @interface QueryParam {
    boolean encoded() default false;

    String value();
}
