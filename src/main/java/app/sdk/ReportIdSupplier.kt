/*
 * Loads a report by id, converts it using the cached report currency, and throws when the
 * conversion gives null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

/** Fetches one report by its id (UserReportRepository.fetchInsightReport); another report type fails. */
internal class ReportIdSupplier(
    private val repository: UserReportRepository,
    private val reportId: String,
) : () -> Flow<Resource<InsightsReport>> {
    override fun invoke(): Flow<Resource<InsightsReport>> = asFlow {
        val report = resourceFromResponse { InsightReportCoroutine(repository, reportId)() }
        // A null result means the type is not known; the message names the report type's type, or
        // null when there is none.
        checkNotNull(report.toInsightsReport(repository.userReportCurrencyCache.getCurrency())) {
            "Unknown report type ${report.reportType?.type}"
        }
    }
}
