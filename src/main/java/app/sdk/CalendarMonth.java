package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Denotes a month in the Gregorian Calendar
 * Zero indexed
 */
public final class CalendarMonth implements Comparable<CalendarMonth>, Parcelable {

    /**
     * The month in Gregorian Calendar
     */
    public final int month;

    /**
     * The year in Gregorian Calendar
     */
    public final int year;

    public final Calendar calendar;

    public final int daysInWeek;

    /**
     * Size of the month in days (e.g. 30 or 31)
     */
    public final int daysInMonth;

    public final long timeInMillis;
    public String label;

    /**
     * Sets the caller's calendar to day 1 before copying it. timeInMillis is therefore the first
     * of the month at the calendar's time of day.
     */
    public CalendarMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar = CalendarUtils.copyOf(calendar);
        this.month = this.calendar.get(Calendar.MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
        // The largest DAY_OF_WEEK value; for a Gregorian calendar this is 7.
        this.daysInWeek = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
        // The real length of this month, for example 29 for February 2020.
        this.daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.timeInMillis = this.calendar.getTimeInMillis();
    }

    /**
     * The month from its year and month
     *
     * @param year  for example, 2020
     * @param month for example, February
     * @return a new instance of CalendarMonth
     */
    public static CalendarMonth ofYearMonth(int year, int month) {
        Calendar calendar = CalendarUtils.getCalendar(null);
        calendar.set(Calendar.YEAR, year);
        // The month is zero-based, so 1 means February.
        calendar.set(Calendar.MONTH, month);
        return new CalendarMonth(calendar);
    }

    /**
     * The month from its raw time in milliseconds
     *
     * @param timeInMillis from epoch
     * @return a new instance of CalendarMonth
     */
    public static CalendarMonth ofTimeMillis(long timeInMillis) {
        Calendar calendar = CalendarUtils.getCalendar(null);
        calendar.setTimeInMillis(timeInMillis);
        return new CalendarMonth(calendar);
    }

    /**
     * Compare the months by the difference in raw time represented by both
     */
    @Override
    public int compareTo(CalendarMonth other) {
        // Compares full instants, including time of day. Two instances of the same month can
        // compare non-zero even when equals is true.
        return calendar.compareTo(other.calendar);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth other = (CalendarMonth) obj;
        // Only year and month count; day, time and time zone are ignored.
        return month == other.month && year == other.year;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{month, year});
    }

    /**
     * Retrieves the offset from the beginning of the calendar page where the first day of month
     * should appear. Returned value is base zero.
     *
     * @return Position offset of the fist day of month.
     */
    public int getFirstDayOffset() {
        // For example, a month starting on Sunday (1) when weeks start on Monday (2) gives -1,
        // which wraps to 6.
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
        if (weekday < 0) {
            weekday += daysInWeek;
        }
        return weekday;
    }

    /**
     * Returns the time in milliseconds of the given day in this month.
     *
     * @param day A day number in this month.
     * @return the time in milliseconds
     */
    public long getTimeInMillisForDay(int day) {
        Calendar newCalendar = CalendarUtils.copyOf(calendar);
        newCalendar.set(Calendar.DAY_OF_MONTH, day);
        return newCalendar.getTimeInMillis();
    }

    /**
     * Returns the label for this {@link CalendarMonth} instance.
     *
     * @return "January 2020"
     */
    public String getLabel() {
        // Formatted once on first use, showing month and year in UTC, then cached.
        if (label == null) {
            label = DateUtils.formatDateTime(null, calendar.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_UTC);
        }
        return label;
    }

    /**
     * Returns the number of months between this CalendarMonth and another.
     */
    public int monthsBetween(CalendarMonth b) {
        if (!(calendar instanceof GregorianCalendar)) {
            throw new IllegalArgumentException("Only Gregorian calendars are supported.");
        }
        // For example, from November 2019 (month 10) to February 2020 (month 1): 12 + (1 - 10) =
        // 3. The result is negative when b is earlier.
        return (b.year - year) * 12 + (b.month - month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only year and month are written. The creator reads them back in the same order; time of
        // day and zone are not kept.
        out.writeInt(year);
        out.writeInt(month);
    }

    public static final Creator<CalendarMonth> CREATOR;

    static {
        CREATOR = new Creator<CalendarMonth>() {
            @Override
            public CalendarMonth createFromParcel(Parcel in) {
                return CalendarMonth.ofYearMonth(in.readInt(), in.readInt());
            }

            @Override
            public CalendarMonth[] newArray(int size) {
                return new CalendarMonth[size];
            }
        };
    }
}
