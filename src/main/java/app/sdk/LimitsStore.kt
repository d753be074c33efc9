package app.sdk

import java.time.Clock

/** The session's cached account limits, kept like the other repository caches (five minutes a value). */
class LimitsStore(clock: Clock) : RepositoryCache<Any>(clock)
