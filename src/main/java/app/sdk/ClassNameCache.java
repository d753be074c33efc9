/*
 * Caches the JVM class name of each Kotlin class in a shared concurrent map. On a miss the name is
 * read from the Java class and then stored.
 */
package app.sdk;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ClassNameCache {
   public static final ConcurrentHashMap classNameCache = new ConcurrentHashMap();

   public static final String getClassName(KClass<?> kClass) {
      Intrinsics.checkNotNullParameter(kClass, "<this>");
      ConcurrentHashMap cache = classNameCache;
      String name = (String)cache.get(kClass);
      if (name == null) {
         name = ClassReference2.toJavaClass(kClass).getName();
         cache.put(kClass, name);
      }

      return name;
   }
}
