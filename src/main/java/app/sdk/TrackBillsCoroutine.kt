package app.sdk

/** A transaction just tracked as a bill replaces its cached copy; the lists it changes are dropped. */
class TrackBillsCoroutine(private val repository: FinanceDataRepository) : suspend (Subscription) -> Unit {
    override suspend fun invoke(transaction: Subscription) {
        repository.transactionCache.put(transaction, transaction.id)
        repository.transactionsCache.clear()
        repository.billGroupsCache.clear()
        repository.billGroupCache.clear()
    }
}
