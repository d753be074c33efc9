package app.sdk

import java.time.Clock

/** The spending account, cleared by the repositories whose calls move its money. */
class SpendingAccountCache(clock: Clock) : RepositoryCache<AccountItem>(clock)
