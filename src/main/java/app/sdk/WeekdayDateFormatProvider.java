/*
 * Factory run once by DateFormatter's weekdayDateFormat Lazy; it builds the default locale's best
 * pattern for full weekday, short month and day, for formatWeekdayAndDate.
 */
package app.sdk;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class WeekdayDateFormatProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final WeekdayDateFormatProvider INSTANCE = new WeekdayDateFormatProvider(0);

    public WeekdayDateFormatProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MMM d"));
    }
}
