/*
 * RepositoryCache of SpendingJarTarget lists, built with a Clock, with a helper that turns a date
 * into a month-and-year key.
 */
package app.sdk;

import java.time.Clock;
import java.time.LocalDate;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MonthStatementsSource extends RepositoryCache<List<? extends SpendingJarTarget>> {

    public MonthStatementsSource(Clock clock) {
        super(clock);
    }

    /**
     * The month is not zero-padded and the day is ignored: month 3 of year Y gives "month:3
     * year:Y".
     */
    public static String monthYearKey(LocalDate localDate) {
        Intrinsics.checkNotNullParameter(localDate, "date");
        int value = localDate.getMonthValue();
        int year = localDate.getYear();
        return "month:" + value + " year:" + year;
    }
}
