package app.sdk

import java.time.Clock

/** The session's cached holdings, kept like the other repository caches (five minutes a value). */
class HoldingsStore(clock: Clock) : RepositoryCache<Any>(clock)
