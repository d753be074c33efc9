package app.sdk

import java.time.Clock

/** The session's cached payments, kept like the other repository caches (five minutes a value). */
class PaymentsStore(clock: Clock) : RepositoryCache<Any>(clock)
