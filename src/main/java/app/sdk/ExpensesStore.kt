package app.sdk

import java.time.Clock

/** The session's cached expenses, kept like the other repository caches (five minutes a value). */
class ExpensesStore(clock: Clock) : RepositoryCache<Any>(clock)
