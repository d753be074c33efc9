package app.sdk;

import android.os.Looper;

public final class MainLooperCheck extends rg6 implements y44 {
   public static final MainLooperCheck INSTANCE;

   @Override
   public final Object invoke() {
      Looper looper = Looper.getMainLooper();
      // Returns LooperBackedDefault when a main looper exists, otherwise LooperlessFallback.
      return looper != null ? LooperBackedDefault.INSTANCE : LooperlessFallback.INSTANCE;
   }

   public MainLooperCheck(int arity) {
      super(arity);
   }

   static {
      INSTANCE = new MainLooperCheck(0);
   }
}
