/*
 * Kotlin no-argument lambda that returns LooperBackedDefault.INSTANCE when Looper.getMainLooper()
 * yields a looper, else LooperlessFallback.INSTANCE; one shared INSTANCE is built with arity 0.
 */
package app.sdk;

import android.os.Looper;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MainLooperCheck extends Lambda implements Function0 {
   public static final MainLooperCheck INSTANCE;

   @Override
   public final Object invoke() {
      Looper looper = Looper.getMainLooper();
      return looper != null ? LooperBackedDefault.INSTANCE : LooperlessFallback.INSTANCE;
   }

   public MainLooperCheck(int arity) {
      super(arity);
   }

   static {
      INSTANCE = new MainLooperCheck(0);
   }
}
