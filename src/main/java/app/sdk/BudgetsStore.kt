package app.sdk

import java.time.Clock

/** The session's cached budgets, kept like the other repository caches (five minutes a value). */
class BudgetsStore(clock: Clock) : RepositoryCache<Any>(clock)
