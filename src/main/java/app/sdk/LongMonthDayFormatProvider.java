/*
 * Factory run once by DateFormatter's longMonthDayFormat Lazy; it builds the default locale's best
 * pattern for full month name and day, without a year.
 */
package app.sdk;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LongMonthDayFormatProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final LongMonthDayFormatProvider INSTANCE = new LongMonthDayFormatProvider(0);

    public LongMonthDayFormatProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMM d"));
    }
}
