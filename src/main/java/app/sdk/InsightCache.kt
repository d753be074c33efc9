package app.sdk

import java.time.Clock

/** The latest shared insight reports (InstrumentRepositoryImpl.getLatestInsightReports). */
class InsightCache(clock: Clock) : RepositoryCache<List<InsightReport>>(clock)
