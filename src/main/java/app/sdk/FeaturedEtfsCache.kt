package app.sdk

import java.time.Clock

/** A session cache kept like the other repository caches (five minutes a value). */
class FeaturedEtfsCache(clock: Clock) : RepositoryCache<Any>(clock)
