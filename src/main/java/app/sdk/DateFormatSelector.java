/*
 * Maps a date-pattern token to a format string by its first character. 'm' gives "MM", 'd' gives
 * "dd", and any other character gives "yyyy".
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DateFormatSelector extends Lambda implements Function1 {
    public static final DateFormatSelector INSTANCE = new DateFormatSelector(1);

    public DateFormatSelector(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "");
        char firstChar = StringsKt.first(str);
        // The match is case-sensitive, so "M" or "D" falls through to "yyyy".
        return firstChar != 'm' ? firstChar != 'd' ? "yyyy" : "dd" : "MM";
    }
}
