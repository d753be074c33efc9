package app.sdk

import java.time.Clock

/** One insights report by its id (UserReportRepository). */
class InsightReportCache(clock: Clock) : RepositoryCache<InsightsReport>(clock)
