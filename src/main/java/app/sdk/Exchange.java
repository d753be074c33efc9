/*
 * Chart ranges for instrument details. Each pairs a title string resource with the history
 * sampling interval to request and an intraday flag.
 */
package app.sdk;

import com.minolia.douughapp.R;

public enum Exchange {
    ONE_WEEK(R.string.instrument_details_chart_one_week, EtfHistory.Interval.FIVE_MINUTES, true),
    ONE_MONTH(R.string.instrument_details_chart_one_month, EtfHistory.Interval.ONE_HOUR, true),
    ONE_YEAR(R.string.instrument_details_chart_one_year, EtfHistory.Interval.ONE_DAY, false),
    FIVE_YEARS(R.string.instrument_details_chart_five_years, EtfHistory.Interval.ONE_WEEK, false);

    public final int titleRes;
    public final EtfHistory.Interval interval;
    /**
     * True only for ONE_WEEK and ONE_MONTH, the two ranges sampled at under a day (five minutes,
     * one hour).
     */
    public final boolean showsIntraday;

    Exchange(int titleRes, EtfHistory.Interval interval, boolean showsIntraday) {
        this.titleRes = titleRes;
        this.interval = interval;
        this.showsIntraday = showsIntraday;
    }
}
