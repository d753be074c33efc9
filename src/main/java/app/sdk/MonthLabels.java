/*
 * Maps each java.time.Month to its full or short localized name from string resources, resolved
 * through the given context. Each lookup is a switch with one case for each of the twelve months.
 */
package app.sdk;
import kotlin.NoWhenBranchMatchedException;

import android.content.ContextWrapper;

import com.minolia.douughapp.R;

import java.time.Month;

public final class MonthLabels {

    /**
     * Returns the full name; for example Month.MARCH reads R.string.month_label_march through the
     * context's resources, so it follows the context's current locale.
     */
    public static String getMonthLabel(final ContextWrapper context, Month month) {
        // Switching on a null month throws NullPointerException before any case is tried.
        switch (month) {
            case JANUARY: {
                return context.getString(R.string.month_label_january);
            }
            case FEBRUARY: {
                return context.getString(R.string.month_label_february);
            }
            case MARCH: {
                return context.getString(R.string.month_label_march);
            }
            case APRIL: {
                return context.getString(R.string.month_label_april);
            }
            case MAY: {
                return context.getString(R.string.month_label_may);
            }
            case JUNE: {
                return context.getString(R.string.month_label_june);
            }
            case JULY: {
                return context.getString(R.string.month_label_july);
            }
            case AUGUST: {
                return context.getString(R.string.month_label_august);
            }
            case SEPTEMBER: {
                return context.getString(R.string.month_label_september);
            }
            case OCTOBER: {
                return context.getString(R.string.month_label_october);
            }
            case NOVEMBER: {
                return context.getString(R.string.month_label_november);
            }
            case DECEMBER: {
                return context.getString(R.string.month_label_december);
            }
        }
        // Reached only for a constant not covered above; all twelve months are handled, so valid
        // input always returns first.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Same mapping as getMonthLabel but with the short resources; for example Month.MARCH reads
     * R.string.month_label_short_march.
     */
    public static String getShortMonthLabel(final ContextWrapper context, Month month) {
        // As above, a null month throws NullPointerException here.
        switch (month) {
            case JANUARY: {
                return context.getString(R.string.month_label_short_january);
            }
            case FEBRUARY: {
                return context.getString(R.string.month_label_short_february);
            }
            case MARCH: {
                return context.getString(R.string.month_label_short_march);
            }
            case APRIL: {
                return context.getString(R.string.month_label_short_april);
            }
            case MAY: {
                return context.getString(R.string.month_label_short_may);
            }
            case JUNE: {
                return context.getString(R.string.month_label_short_june);
            }
            case JULY: {
                return context.getString(R.string.month_label_short_july);
            }
            case AUGUST: {
                return context.getString(R.string.month_label_short_august);
            }
            case SEPTEMBER: {
                return context.getString(R.string.month_label_short_september);
            }
            case OCTOBER: {
                return context.getString(R.string.month_label_short_october);
            }
            case NOVEMBER: {
                return context.getString(R.string.month_label_short_november);
            }
            case DECEMBER: {
                return context.getString(R.string.month_label_short_december);
            }
        }
        // Not reached for any of the twelve Month constants; it mirrors the fallback of the
        // full-name lookup.
        throw new NoWhenBranchMatchedException();
    }
}
