/*
 * Turns a LocalDateTime into display text: either a relative date-time string from DateUtils, or a
 * clock time whose pattern follows the device's 24-hour setting. Both formatters first call
 * toEpochMillis, which reads the value in the system default time zone. The two SimpleDateFormat
 * instances are built lazily by the initializer lambdas and then reused by every call.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.ContextWrapper;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

@SuppressLint("SimpleDateFormat")
public final class DateTimeFormatUtils {
   /**
    * kotlin.LazyKt.lazy with only an initializer uses synchronized mode, so each formatter is
    * created once, on the first getValue, and the same instance is returned afterwards.
    */
   public static final kotlin.Lazy twelveHourFormat = kotlin.LazyKt.lazy(TwelveHourFormatInitializer.INSTANCE);
   public static final kotlin.Lazy twentyFourHourFormat = kotlin.LazyKt.lazy(TwentyFourHourFormatInitializer.INSTANCE);

   public static CharSequence toRelativeTimeString(ContextWrapper wrapper, LocalDateTime localDateTime) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
      // 1000 ms is the minimum resolution of one second, and 86400000 ms (24 * 60 * 60 * 1000) is
      // the one-day transition resolution passed to DateUtils.
      CharSequence relativeDateTimeString = DateUtils.getRelativeDateTimeString(wrapper, toEpochMillis(localDateTime), 1000L, 86400000L, 19);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeDateTimeString, "getRelativeDateTimeStrin…AT_SHOW_WEEKDAY\n        )");
      return relativeDateTimeString;
   }

   public static String formatTime(ContextWrapper wrapper, LocalDateTime localDateTime) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDateTime, "localDateTime");
      SimpleDateFormat formatter;
      // The pattern is chosen on every call from the current device setting, so 14:05 gives
      // "14:05" in 24-hour mode and "02:05" plus the AM/PM marker in 12-hour mode.
      if (DateFormat.is24HourFormat(wrapper)) {
         formatter = (SimpleDateFormat)twentyFourHourFormat.getValue();
      } else {
         formatter = (SimpleDateFormat)twelveHourFormat.getValue();
      }

      String formatted = formatter.format(toEpochMillis(localDateTime));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "formatter.format(localDateTime.toEpochMillis())");
      return formatted;
   }

   public static long toEpochMillis(LocalDateTime time) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "<this>");
      // Only whole seconds are kept before scaling, so 12:00:00.750 becomes a multiple of 1000 ms
      // and the 750 ms are dropped.
      long toEpochSecond = time.atZone(ZoneId.systemDefault()).toEpochSecond();
      return TimeUnit.SECONDS.toMillis(toEpochSecond);
   }
}
