/*
 * An insights repository that serves two kinds of report through ApiUtilsKt.cachedResource, each
 * with its own cache and a supplier that captures this repository and the request key. A single
 * report is keyed by its id. An insights report for a range is keyed by the range's formatted
 * string.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

public final class UserReportRepository implements InsightsRepository {
    public final Context context;
    public final InsightReportCache insightReportCache;
    public final InsightsReportCache insightsReportCache;
    public final CurrencyRepository userReportCurrencyCache;
    public final InsightsApi userReportsApiService;

    /**
     * Every argument is checked, and a null one throws before any field is set.
     */
    public UserReportRepository(Context context, InsightsApi userReportsApiService, InsightsReportCache insightsReportCache, InsightReportCache insightReportCache, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userReportsApiService, "userReportsApiService");
        Intrinsics.checkNotNullParameter(insightsReportCache, "insightsReportCache");
        Intrinsics.checkNotNullParameter(insightReportCache, "insightReportCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.context = context;
        this.userReportsApiService = userReportsApiService;
        this.insightsReportCache = insightsReportCache;
        this.insightReportCache = insightReportCache;
        this.userReportCurrencyCache = currencyRepository;
    }

    @Override
    public final Flow fetchInsightReport(CachePolicy cachePolicy, String reportId) {
        Intrinsics.checkNotNullParameter(reportId, "reportId");
        // A null policy is reported under the name "cacheStrategy", not the parameter's own name.
        Intrinsics.checkNotNullParameter(cachePolicy, "cacheStrategy");
        return ApiUtilsKt.cachedResource(this.insightReportCache, cachePolicy, reportId, new ReportIdSupplier(this, reportId));
    }

    @Override
    public final Flow fetchInsightsReport(ClosedRange comparableRange, CachePolicy cachePolicy) {
        // The cache key is the formatted range, so two ranges that format to the same string share
        // one cache entry; unlike the single-report method, no argument is null-checked here.
        return ApiUtilsKt.cachedResource(this.insightsReportCache, cachePolicy, DateRangeFormatter.format(comparableRange), new InsightsFlowSupplier(this, comparableRange));
    }
}
