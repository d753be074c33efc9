/*
 * Runtime-retained marker whose generateAdapter flag can be read by reflection on annotated
 * classes.
 */
package app.sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClassAnnotation {
    boolean generateAdapter();
}
