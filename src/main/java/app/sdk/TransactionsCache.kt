package app.sdk

import java.time.Clock

/** Transaction lists, cleared by the repositories whose calls add transactions. */
class TransactionsCache(clock: Clock) : RepositoryCache<Any>(clock)
