package app.sdk

class InsightReportCoroutine(
    private val repository: InsightsRepositoryImpl,
    private val query: String
) {
    /**
     * The query is passed to getInsightReport unchanged.
     */
    suspend operator fun invoke() = repository.userReportsApiService.getInsightReport(query)
}
