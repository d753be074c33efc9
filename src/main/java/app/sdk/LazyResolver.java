/*
 * Zero-argument function that, on each invoke, asks the captured scope for the ImageLoader under
 * the captured qualifier, passing null first; nothing is cached here.
 */
package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LazyResolver extends Lambda implements Function0 {
   public final Scope2 scope;
   public final ValueProvider5 qualifier;

   public LazyResolver(Scope2 scope, ParameterProvider qualifier) {
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
   }

   @Override
   public final Object invoke() {
      return this.scope.get(null, Reflection.getOrCreateKotlinClass(ImageLoader.class), this.qualifier);
   }
}
