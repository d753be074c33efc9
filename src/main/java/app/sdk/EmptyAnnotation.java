/*
 * Singleton runtime instance of the MethodMarker annotation, which has no members. equals accepts
 * any MethodMarker instance, and hashCode returns 0, as the Annotation contract requires for an
 * annotation without members. toString renders it as an empty annotation usage.
 */
package app.sdk;

import java.lang.annotation.Annotation;

public final class EmptyAnnotation implements MethodMarker {
   public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();


   @Override public final Class <? extends Annotation> annotationType() {
      return MethodMarker.class;
   }


   @Override public final boolean equals(final Object obj) {
      return obj instanceof MethodMarker;
   }


   @Override public final int hashCode() {
      return 0;
   }


   @Override public final String toString() {
      return "@" + MethodMarker.class.getName() + "()";
   }
}
