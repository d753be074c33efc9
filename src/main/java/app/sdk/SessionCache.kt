package app.sdk

import java.time.Clock

/** The session's cached session data, kept like the other repository caches (five minutes a value). */
class SessionCache(clock: Clock) : RepositoryCache<Any>(clock)
