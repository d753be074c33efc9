package app.sdk

import java.time.Clock

/**
 * Transaction lists by account, date range or category (TransactionRepositoryImpl, TransactionByCategoryCache);
 * cleared by the repositories whose calls add transactions.
 */
class TransactionsCache(clock: Clock) : RepositoryCache<List<Subscription>>(clock)
