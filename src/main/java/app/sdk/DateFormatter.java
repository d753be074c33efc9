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
    // Each holder hands out a shared SimpleDateFormat from its provider. SimpleDateFormat keeps
    // mutable state, so use one from one thread at a time.
    public static final lka monthDayFormat = yj9.o(MonthDayFormatProvider.INSTANCE);
    public static final lka longMonthDayFormat = yj9.o(LongMonthDayFormatProvider.INSTANCE);
    public static final lka fullDateFormat = yj9.o(FullDateFormatProvider.INSTANCE);
    public static final lka monthYearFormat = yj9.o(MonthYearFormatProvider.INSTANCE);
    public static final lka cardExpiryFormat = yj9.o(CardExpiryFormatProvider.INSTANCE);
    public static final lka weekdayDateFormat = yj9.o(WeekdayDateFormatProvider.INSTANCE);

    // Range from the start of date to the start of the day 31 days later. For example, 1 March
    // 00:00 to 1 April 00:00 spans 31 whole days, counting date itself.
    public static ub1 getNextThirtyDaysRange(LocalDate date) {
        LocalDateTime startOfDay = date.atStartOfDay();
        LocalDateTime plusDays = startOfDay.plusDays(30 + 1L);
        LocalDateTime atStartOfDay = plusDays.toLocalDate().atStartOfDay();
        rf5.e(atStartOfDay, "end");
        return fh1.u(startOfDay, atStartOfDay);
    }

    public static String formatCardExpiry(LocalDate localDate) {
        String format = ((SimpleDateFormat) cardExpiryFormat.getValue()).format(Long.valueOf(toEpochMillis(localDate)));
        rf5.e(format, "dateFormatCardExpiry.for\u2026toEpochMillis(localDate))");
        return format;
    }

    public static String formatMonthAndYear(LocalDate localDate) {
        rf5.f(localDate, "localDate");
        String format = ((SimpleDateFormat) monthYearFormat.getValue()).format(Long.valueOf(toEpochMillis(localDate)));
        rf5.e(format, "dateFormatMonthAndYear.f\u2026toEpochMillis(localDate))");
        return format;
    }

    // Range from the first of the month at 00:00 to the first of the next month. For example, 17
    // February gives 1 February to 1 March. A December date runs into January of the next year.
    public static ub1 getMonthRange(LocalDate localDate) {
        rf5.f(localDate, "localDate");
        LocalDateTime atStartOfDay = localDate.withDayOfMonth(1).atStartOfDay();
        LocalDateTime plusMonths = atStartOfDay.plusMonths(1L);
        LocalDateTime atStartOfDay2 = plusMonths.toLocalDate().atStartOfDay();
        rf5.e(atStartOfDay2, "end");
        return fh1.u(atStartOfDay, atStartOfDay2);
    }

    public static SimpleDateFormat getMonthAndDayFormat() {
        return (SimpleDateFormat) monthDayFormat.getValue();
    }

    public static String formatMonthAndDay(LocalDate localDate) {
        rf5.f(localDate, "localDate");
        String format = getMonthAndDayFormat().format(Long.valueOf(toEpochMillis(localDate)));
        rf5.e(format, "DateFormatMonthAndDay.fo\u2026toEpochMillis(localDate))");
        return format;
    }

    public static String formatWeekdayAndDate(LocalDate localDate) {
        rf5.f(localDate, "localDate");
        // Converts noon as UTC directly, not through DateTimeFormatUtils. Noon allows zone offsets
        // of up to about twelve hours either way before the shown day moves.
        long epochSecond = LocalDateTime.of(localDate, LocalTime.NOON).toEpochSecond(ZoneOffset.UTC);
        String format = ((SimpleDateFormat) weekdayDateFormat.getValue()).format(Long.valueOf(TimeUnit.SECONDS.toMillis(epochSecond)));
        rf5.e(format, "dateFormatWeekdayAndDate\u2026ECONDS.toMillis(seconds))");
        return format;
    }

    // Uses the system's short or long date format.
    public static String formatDate(ContextWrapper context, LocalDate localDate, boolean useShortFormat) {
        rf5.f(localDate, "localDate");
        String format = (useShortFormat ? DateFormat.getDateFormat(context) : DateFormat.getLongDateFormat(context))
                .format(Long.valueOf(toEpochMillis(localDate)));
        rf5.e(format, "format.format(toEpochMillis(localDate))");
        return format;
    }

    public static String formatRelativeDate(ContextWrapper context, Clock clock, LocalDate localDate, boolean asShortDate, boolean useFutureDatePrefix) {
        String string;
        rf5.f(clock, "clock");
        rf5.f(localDate, "localDate");
        LocalDate today = ClockExtensions.today(clock);
        // Whole days from today, negative for past dates. For example, today 10 May and localDate
        // 7 May give -3.
        long epochDay = localDate.toEpochDay() - today.toEpochDay();
        if (epochDay == 0) {
            string = context.getString(R.string.relative_date_today);
            rf5.e(string, "context.getString(R.string.relative_date_today)");
        } else if (epochDay == 1) {
            // asShortDate changes only the wording for tomorrow.
            if (asShortDate) {
                string = context.getString(R.string.relative_date_tomorrow_abbreviated);
            } else {
                string = context.getString(R.string.relative_date_tomorrow);
            }
            rf5.e(string, "if (abbreviate) {\n      \u2026e_tomorrow)\n            }");
        } else if (epochDay == -1) {
            string = context.getString(R.string.relative_date_yesterday);
            rf5.e(string, "context.getString(R.stri\u2026.relative_date_yesterday)");
        } else if (epochDay < 0 && epochDay >= -7) {
            string = context.getString(R.string.relative_date_in_days_past_with_preposition_template, String.valueOf(Math.abs(epochDay)));
            rf5.e(string, "context.getString(\n     \u2026.toString()\n            )");
        } else if (epochDay > 0 && epochDay < 7) {
            // useFutureDatePrefix affects only dates 2 to 6 days ahead.
            if (useFutureDatePrefix) {
                string = context.getString(R.string.relative_date_in_days_with_preposition_template, String.valueOf(epochDay));
            } else {
                string = context.getString(R.string.relative_date_in_days_template, String.valueOf(epochDay));
            }
            rf5.e(string, "if (includePreposition) \u2026          )\n            }");
        } else {
            // Outside the relative window, the year is shown only when it differs from today's
            // year.
            if (today.getYear() != localDate.getYear()) {
                string = ((SimpleDateFormat) fullDateFormat.getValue()).format(Long.valueOf(toEpochMillis(localDate)));
            } else {
                string = getMonthAndDayFormat().format(Long.valueOf(toEpochMillis(localDate)));
            }
            rf5.e(string, "{\n                if (to\u2026          }\n            }");
        }
        return string;
    }

    // Uses noon rather than midnight, which leaves hours of margin on both sides before the
    // formatted day could change.
    public static long toEpochMillis(LocalDate date) {
        rf5.f(date, "date");
        // Reads the field so the utility class is initialised first.
        lka utilsLazy = DateTimeFormatUtils.lazyValue;
        LocalDateTime noon = LocalDateTime.of(date, LocalTime.NOON);
        rf5.e(noon, "of(date, LocalTime.NOON)");
        return DateTimeFormatUtils.toEpochMillis(noon);
    }
}
