package app.sdk

import java.time.Clock

/** The session's cached market data, kept like the other repository caches (five minutes a value). */
class MarketStore(clock: Clock) : RepositoryCache<Any>(clock)
