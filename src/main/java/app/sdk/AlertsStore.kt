package app.sdk

import java.time.Clock

/** The session's cached alerts, kept like the other repository caches (five minutes a value). */
class AlertsStore(clock: Clock) : RepositoryCache<Any>(clock)
