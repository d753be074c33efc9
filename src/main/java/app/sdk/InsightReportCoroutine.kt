/*
 * Requests an insight report for the given query through the repository's user-report API service.
 */
package app.sdk

internal class InsightReportCoroutine(
    private val repository: UserReportRepository,
    private val query: String
) {
    suspend operator fun invoke() = repository.userReportsApiService.getInsightReport(query)
}
