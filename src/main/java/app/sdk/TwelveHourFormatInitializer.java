/*
 * Supplies the "hh:mma" pattern for the 12-hour formatter in DateTimeFormatUtils, so 14:05 gives
 * "02:05" with the AM/PM marker directly after; each invoke builds a new SimpleDateFormat in the
 * default locale.
 */
package app.sdk;

import java.text.SimpleDateFormat;

/** Creates the 12-hour time formatter. */
public final class TwelveHourFormatInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final TwelveHourFormatInitializer INSTANCE = new TwelveHourFormatInitializer(0);

   @Override
   public final Object invoke() {
      return new SimpleDateFormat("hh:mma");
   }

   public TwelveHourFormatInitializer(int arity) {
      super(arity);
   }
}
