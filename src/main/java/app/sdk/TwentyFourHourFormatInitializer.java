/*
 * Supplies the "HH:mm" pattern for the 24-hour formatter in DateTimeFormatUtils, so 14:05 gives
 * "14:05" and 9:03 gives "09:03"; each invoke builds a new SimpleDateFormat in the default locale.
 */
package app.sdk;

import java.text.SimpleDateFormat;

/** Creates the 24-hour time formatter. */
public final class TwentyFourHourFormatInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final TwentyFourHourFormatInitializer INSTANCE = new TwentyFourHourFormatInitializer(0);

   @Override
   public final Object invoke() {
      return new SimpleDateFormat("HH:mm");
   }

   public TwentyFourHourFormatInitializer(int arity) {
      super(arity);
   }
}
