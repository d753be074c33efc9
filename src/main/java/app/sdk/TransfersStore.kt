package app.sdk

import java.time.Clock

/** The session's cached transfers, kept like the other repository caches (five minutes a value). */
class TransfersStore(clock: Clock) : RepositoryCache<Any>(clock)
