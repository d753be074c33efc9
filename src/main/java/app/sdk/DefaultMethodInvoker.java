/*
 * Calls an interface default method on a proxy. It builds a private MethodHandles.Lookup for the
 * declaring class through reflection, takes a special handle to the method with unreflectSpecial,
 * binds it to the proxy and invokes it with args. isDefaultMethod delegates to Method.isDefault.
 */
package app.sdk;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class DefaultMethodInvoker extends PlatformSupport {
   public final Object invokeDefault(Class declaringClass, Object proxy, Method method, @Nullable Object... args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      try {
         Class[] parameterTypes = new Class[]{Class.class, int.class};
         // Uses the non-public (Class, int) Lookup constructor, which is why setAccessible is
         // needed on the next line.
         Constructor<MethodHandles.Lookup> constructor = MethodHandles.Lookup.class.getDeclaredConstructor(parameterTypes);
         constructor.setAccessible(true);
         return constructor.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass).bindTo(proxy).invokeWithArguments(args);
      } catch (Throwable e) {
         // Every Throwable from lookup or invocation is rethrown as is, including exceptions
         // thrown by the default method itself.
         throw rethrow(e);
      }
   }

   public final boolean isDefaultMethod(Method method) {
      return method.isDefault();
   }

   // Rethrows the throwable unchanged, whether checked or not.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to the type variable is unchecked, so checked exceptions pass the compiler; the
      // RuntimeException return type lets callers write throw rethrow(e).
      throw (T) thrown;
   }
}
