/*
 * Factory run once by DateFormatter's cardExpiryFormat Lazy; it builds a SimpleDateFormat from the
 * default locale's best pattern for two-digit month and year.
 */
package app.sdk;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CardExpiryFormatProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CardExpiryFormatProvider INSTANCE = new CardExpiryFormatProvider(0);

    public CardExpiryFormatProvider(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/yy"));
    }
}
