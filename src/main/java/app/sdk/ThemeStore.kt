package app.sdk

import java.time.Clock

/** The watched instruments (InstrumentRepositoryImpl's watchlist). */
class ThemeStore(clock: Clock) : RepositoryCache<List<FeaturedEtfSummary>>(clock)
