package app.sdk

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/** Fetches the reports of a date range (UserReportRepository.fetchInsightsReport); other report types are left out. */
internal class InsightsFlowSupplier(
    private val repository: UserReportRepository,
    private val dateRange: ClosedRange<LocalDateTime>,
) : () -> Flow<Resource<List<InsightsReport>>> {
    override fun invoke(): Flow<Resource<List<InsightsReport>>> = asFlow {
        val currency = repository.userReportCurrencyCache.getCurrency()
        resourceFromResponse { insightReports(repository, dateRange) }.results.orEmpty()
            .mapNotNull { it.toInsightsReport(currency) }
    }
}
