package app.sdk

import java.time.Clock

/** The session's cached budget data, kept like the other repository caches (five minutes a value). */
class BudgetCache(clock: Clock) : RepositoryCache<Any>(clock)
