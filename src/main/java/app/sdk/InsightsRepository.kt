/*
 * Serves insights reports as Resource flows, each fetched under a CachePolicy the caller chooses.
 */
package app.sdk

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/** The user's insights reports (UserReportRepository). */
interface InsightsRepository {
    fun fetchInsightReport(cachePolicy: CachePolicy, reportId: String): Flow<Resource<InsightsReport>>

    /**
     * Here the date range comes first and the policy second, unlike fetchInsightReport.
     */
    fun fetchInsightsReport(dateRange: ClosedRange<LocalDateTime>, cachePolicy: CachePolicy): Flow<Resource<List<InsightsReport>>>
}
