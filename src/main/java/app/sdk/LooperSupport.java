package app.sdk;

public final class LooperSupport {
   /**
    * Reading ZERO triggers the static block, which passes MainLooperCheck.INSTANCE to yj9.o.
    */
   public static final int ZERO;

   static {
      ZERO = 0;
      // Lazily selects an implementation depending on whether a main looper exists
      yj9.o(MainLooperCheck.INSTANCE);
   }
}
