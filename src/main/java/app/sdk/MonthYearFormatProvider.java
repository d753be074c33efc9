/*
 * Factory run once by DateFormatter's monthYearFormat Lazy; it builds the default locale's best
 * pattern for short month and four-digit year, used by formatMonthAndYear.
 */
package app.sdk;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MonthYearFormatProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MonthYearFormatProvider INSTANCE = new MonthYearFormatProvider(0);

    public MonthYearFormatProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM yyyy"));
    }
}
