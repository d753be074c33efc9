package app.sdk

/** Requests the latest insight reports for every [InsightReportType]. */
private suspend fun InstrumentRepositoryImpl.insightsResourceSuspend() =
    instrumentsApiService.getLatestInsightReports(
        InsightReportType.values().map { insightReportType -> insightReportType.value },
    )
