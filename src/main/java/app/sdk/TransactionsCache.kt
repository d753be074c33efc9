package app.sdk

import java.time.Clock

/** Transaction lists by account, date range or category (TransactionRepositoryImpl, TransactionByCategoryCache). */
class TransactionsCache(clock: Clock) : RepositoryCache<List<Subscription>>(clock)
