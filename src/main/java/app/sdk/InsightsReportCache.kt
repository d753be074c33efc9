package app.sdk

import java.time.Clock

/** The insights reports of a date range, keyed by the formatted range (UserReportRepository). */
class InsightsReportCache(clock: Clock) : RepositoryCache<List<InsightsReport>>(clock)
