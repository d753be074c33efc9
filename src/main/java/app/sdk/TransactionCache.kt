package app.sdk

import java.time.Clock

/** Single transactions by id (CategoryRepositoryImpl.observeTransaction). */
class TransactionCache(clock: Clock) : RepositoryCache<Subscription>(clock)
