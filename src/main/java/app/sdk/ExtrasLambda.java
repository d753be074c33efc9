/*
 * One-argument function, declared as arity 1 to the Kotlin runtime, that requires its argument to
 * be a non-null String and otherwise ignores it. It returns the config store's extras for the
 * stored FeaturedEtfUrls.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ExtrasLambda extends Lambda implements Function1 {
   public final LaunchDarklyConfigStore configStore;
   public final FeaturedEtfUrls urls;

   public ExtrasLambda(LaunchDarklyConfigStore configStore, FeaturedEtfUrls urls) {
      super(1);
      this.configStore = configStore;
      this.urls = urls;
   }

   @Override
   public final Object invoke(Object value) {
      Intrinsics.checkNotNullParameter((String)value, "");
      return this.configStore.getExtras(this.urls);
   }
}
