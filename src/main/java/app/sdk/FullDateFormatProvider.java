/*
 * Factory run once by DateFormatter's fullDateFormat Lazy; it builds the default locale's best
 * pattern for short month, day and four-digit year.
 */
package app.sdk;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FullDateFormatProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final FullDateFormatProvider INSTANCE = new FullDateFormatProvider(0);

    public FullDateFormatProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMM d, yyyy"));
    }
}
