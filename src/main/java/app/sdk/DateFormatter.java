/*
 * Display helpers for dates. Each formatter is a SimpleDateFormat built on first use by a static
 * Lazy from the default locale's best pattern. Most format methods first pin the LocalDate to noon
 * and convert it to epoch millis with toEpochMillis. formatWeekdayAndDate does the noon conversion
 * itself in UTC. The range helpers return closed ranges between start-of-day LocalDateTime values,
 * and formatRelativeDate chooses a localized word for nearby days, falling back to an absolute
 * format for other dates.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.ContextWrapper;
import android.text.format.DateFormat;

import com.minolia.douughapp.R;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

@SuppressLint({"SimpleDateFormat"})
public final class DateFormatter {
    // Each Lazy runs its provider once, on the first getValue. The pattern is fixed from the
    // locale at that moment, so a later locale change is not reflected.
    public static final kotlin.Lazy monthDayFormat = kotlin.LazyKt.lazy(MonthDayFormatProvider.INSTANCE);
    public static final kotlin.Lazy longMonthDayFormat = kotlin.LazyKt.lazy(LongMonthDayFormatProvider.INSTANCE);
    public static final kotlin.Lazy fullDateFormat = kotlin.LazyKt.lazy(FullDateFormatProvider.INSTANCE);
    public static final kotlin.Lazy monthYearFormat = kotlin.LazyKt.lazy(MonthYearFormatProvider.INSTANCE);
    public static final kotlin.Lazy cardExpiryFormat = kotlin.LazyKt.lazy(CardExpiryFormatProvider.INSTANCE);
    public static final kotlin.Lazy weekdayDateFormat = kotlin.LazyKt.lazy(WeekdayDateFormatProvider.INSTANCE);

    // Runs from midnight of the given day to midnight 31 days later, both ends included. That
    // covers the given day and the 30 after it, crossing month and year ends as plusDays does.
    public static kotlin.ranges.ClosedRange getNextThirtyDaysRange(LocalDate date) {
        LocalDateTime startOfDay = date.atStartOfDay();
        LocalDateTime plusDays = startOfDay.plusDays(30 + 1L);
        // Rebuilds the end from its date so it is exactly the start of that day.
        LocalDateTime atStartOfDay = plusDays.toLocalDate().atStartOfDay();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(atStartOfDay, "end");
        return kotlin.ranges.RangesKt.rangeTo(startOfDay, atStartOfDay);
    }

    public static String formatCardExpiry(LocalDate localDate) {
        // This method has no parameter check of its own; a null date is rejected inside
        // toEpochMillis.
        String format = ((SimpleDateFormat) cardExpiryFormat.getValue()).format(Long.valueOf(toEpochMillis(localDate)));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dateFormatCardExpiry.for\u2026toEpochMillis(localDate))");
        return format;
    }

    public static String formatMonthAndYear(LocalDate localDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDate, "localDate");
        String format = ((SimpleDateFormat) monthYearFormat.getValue()).format(Long.valueOf(toEpochMillis(localDate)));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dateFormatMonthAndYear.f\u2026toEpochMillis(localDate))");
        return format;
    }

    // For a date on the 15th of any month, this runs from midnight on the 1st to midnight on the
    // 1st of the next month. December rolls over to January of the next year. Starting from day 1
    // means plusMonths never has to clamp the day.
    public static kotlin.ranges.ClosedRange getMonthRange(LocalDate localDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDate, "localDate");
        LocalDateTime atStartOfDay = localDate.withDayOfMonth(1).atStartOfDay();
        LocalDateTime plusMonths = atStartOfDay.plusMonths(1L);
        LocalDateTime atStartOfDay2 = plusMonths.toLocalDate().atStartOfDay();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(atStartOfDay2, "end");
        return kotlin.ranges.RangesKt.rangeTo(atStartOfDay, atStartOfDay2);
    }

    // This one formatter is shared by formatMonthAndDay and by the same-year fallback in
    // formatRelativeDate.
    public static SimpleDateFormat getMonthAndDayFormat() {
        return (SimpleDateFormat) monthDayFormat.getValue();
    }

    public static String formatMonthAndDay(LocalDate localDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDate, "localDate");
        String format = getMonthAndDayFormat().format(Long.valueOf(toEpochMillis(localDate)));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "DateFormatMonthAndDay.fo\u2026toEpochMillis(localDate))");
        return format;
    }

    public static String formatWeekdayAndDate(LocalDate localDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDate, "localDate");
        // Converts noon as UTC rather than going through toEpochMillis. The formatter applies its
        // own time zone, so offsets of less than twelve hours keep the same calendar day.
        long epochSecond = LocalDateTime.of(localDate, LocalTime.NOON).toEpochSecond(ZoneOffset.UTC);
        String format = ((SimpleDateFormat) weekdayDateFormat.getValue()).format(Long.valueOf(TimeUnit.SECONDS.toMillis(epochSecond)));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dateFormatWeekdayAndDate\u2026ECONDS.toMillis(seconds))");
        return format;
    }

    // Uses the system's short or long date format.
    public static String formatDate(ContextWrapper context, LocalDate localDate, boolean useShortFormat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDate, "localDate");
        // Both platform formatters follow the user's system date settings for the context and are
        // fetched again on every call, not cached.
        String format = (useShortFormat ? DateFormat.getDateFormat(context) : DateFormat.getLongDateFormat(context))
                .format(Long.valueOf(toEpochMillis(localDate)));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format.format(toEpochMillis(localDate))");
        return format;
    }

    // The result depends on the day difference from today: today, tomorrow (with an optional short
    // form), yesterday, up to 7 days back, 2 to 6 days ahead, and otherwise an absolute date.
    public static String formatRelativeDate(ContextWrapper context, Clock clock, LocalDate localDate, boolean asShortDate, boolean useFutureDatePrefix) {
        String string;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clock, "clock");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localDate, "localDate");
        // Today is taken from the given clock, in that clock's zone, so the result changes as the
        // clock's date changes.
        LocalDate today = LocalDate.now(clock);
        // Target minus today in whole days, so a date three days ahead gives 3 and two days ago
        // gives -2.
        long epochDay = localDate.toEpochDay() - today.toEpochDay();
        if (epochDay == 0) {
            string = context.getString(R.string.relative_date_today);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.relative_date_today)");
        } else if (epochDay == 1) {
            if (asShortDate) {
                string = context.getString(R.string.relative_date_tomorrow_abbreviated);
            } else {
                string = context.getString(R.string.relative_date_tomorrow);
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "if (abbreviate) {\n      \u2026e_tomorrow)\n            }");
        } else if (epochDay == -1) {
            string = context.getString(R.string.relative_date_yesterday);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026.relative_date_yesterday)");
        } else if (epochDay < 0 && epochDay >= -7) {
            string = context.getString(R.string.relative_date_in_days_past_with_preposition_template, String.valueOf(Math.abs(epochDay)));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     \u2026.toString()\n            )");
        } else if (epochDay > 0 && epochDay < 7) {
            if (useFutureDatePrefix) {
                string = context.getString(R.string.relative_date_in_days_with_preposition_template, String.valueOf(epochDay));
            } else {
                string = context.getString(R.string.relative_date_in_days_template, String.valueOf(epochDay));
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "if (includePreposition) \u2026          )\n            }");
        } else {
            // Adds the year only when the target's year differs from today's year. For example, 10
            // days ahead in the same year shows just month and day, while a date in the next year
            // shows the full date.
            if (today.getYear() != localDate.getYear()) {
                string = ((SimpleDateFormat) fullDateFormat.getValue()).format(Long.valueOf(toEpochMillis(localDate)));
            } else {
                string = getMonthAndDayFormat().format(Long.valueOf(toEpochMillis(localDate)));
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "{\n                if (to\u2026          }\n            }");
        }
        return string;
    }

    public static long toEpochMillis(LocalDate date) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        // Reads the field so the utility class is initialised first.
        kotlin.Lazy utilsLazy = DateTimeFormatUtils.twelveHourFormat;
        // Every date is pinned to noon before conversion, the same time of day that
        // formatWeekdayAndDate uses.
        LocalDateTime noon = LocalDateTime.of(date, LocalTime.NOON);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noon, "of(date, LocalTime.NOON)");
        return DateTimeFormatUtils.toEpochMillis(noon);
    }
}
