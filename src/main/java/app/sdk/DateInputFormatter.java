/*
 * Turns free-form input into a partial date string as the user types. It keeps only digits, at
 * most eight of them, and inserts the locale's date separator at positions chosen from the order
 * of the locale's normalized date pattern. The shared buffer is cleared on each call and its
 * contents are returned as a new String.
 */
package app.sdk;

import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DateInputFormatter extends InputFormatterBase {
    public final Locale locale;
    public final StringBuilder buffer;

    public DateInputFormatter(Locale locale, Function1<? super CharSequence, Unit> onChange) {
        super(onChange);
        Intrinsics.checkNotNullParameter(locale, "locale");
        this.locale = locale;
        this.buffer = new StringBuilder();
    }

    @Override
    public final String format(CharSequence charSequence) {
        DatePatternFormatter datePatternFormatter = DatePatternFormatter.INSTANCE;
        Locale locale = this.locale;
        String separator = datePatternFormatter.separatorFor(datePatternFormatter.normalizedDatePattern(locale));
        Locale locale2 = this.locale;
        String normalizedDatePattern = datePatternFormatter.normalizedDatePattern(locale2);
        String lowerCase = normalizedDatePattern.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        char firstChar = StringsKt.first(lowerCase);
        // Month-first or day-first patterns put separators before digit indexes 2 and 4; any other
        // pattern is treated as year-first, with separators before indexes 4 and 6. The pattern
        // must be non-empty, since first() throws on an empty string.
        Set setOf = firstChar == 'm' ? SetsKt.setOf(new Integer[]{2, 4}) : firstChar == 'd' ? SetsKt.setOf(new Integer[]{2, 4}) : SetsKt.setOf(new Integer[]{4, 6});
        StringBuilder sb = this.buffer;
        Intrinsics.checkNotNullParameter(sb, "<this>");
        sb.setLength(0);
        String str;
        // Null input is handled like empty input and yields "".
        if (charSequence == null || (str = charSequence.toString()) == null) {
            str = "";
        }
        StringBuilder sb2 = new StringBuilder();
        CharSequence charSequence2 = str;
        int length = charSequence2.length();
        for (int i = 0; i < length; i++) {
            char charAt = charSequence2.charAt(i);
            if (Character.isDigit(charAt)) {
                sb2.append(charAt);
            }
        }
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "filterTo(StringBuilder(), predicate).toString()");
        // With a day-first pattern and separator "/", input "12a3456789" filters to "123456789",
        // is cut to "12345678" and comes out as "12/34/5678".
        String takeUpTo = StringsKt.take(sb3, 8);
        int length2 = takeUpTo.length();
        int i2 = 0;
        int i3 = 0;
        while (i2 < length2) {
            char charAt2 = takeUpTo.charAt(i2);
            int i4 = i3 + 1;
            // A separator goes only before a digit at a listed index, so a partial "123" gives
            // "12/3" and "12" gets no trailing separator.
            if (setOf.contains(Integer.valueOf(i3))) {
                sb.append(separator);
            }
            sb.append(charAt2);
            i2++;
            i3 = i4;
        }
        String sb4 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb4, "stringBuilder.apply {\n  \u2026   }\n        }.toString()");
        return sb4;
    }
}
