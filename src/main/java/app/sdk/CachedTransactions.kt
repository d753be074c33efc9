package app.sdk

/** A category's transactions in a range with their average amount (TransactionByCategoryCache). */
data class CachedTransactions(@JvmField val summary: CurrencyAmount?, @JvmField val transactions: List<Subscription>)
