/*
 * Member-less class annotation kept only in source, so neither reflection nor its @Inherited flag
 * sees it at runtime.
 */
package app.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface InheritedMarker {
}
