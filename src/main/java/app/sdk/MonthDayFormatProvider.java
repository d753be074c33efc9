/*
 * Factory run once by DateFormatter's monthDayFormat Lazy; it builds the default locale's best
 * pattern for short month and day, with no year, for same-year dates.
 */
package app.sdk;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MonthDayFormatProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MonthDayFormatProvider INSTANCE = new MonthDayFormatProvider(0);

    public MonthDayFormatProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d"));
    }
}
