package app.sdk

/**
 * After a transfer the cached balances, jars, transactions and spending summaries are stale: they
 * are dropped so the next read fetches them again (after a payment to a contact too). The result is the transfer that was made.
 */
class TransferResultMapper(private val repository: TransfersRepositoryImpl, private val request: MoneyResult?) : (Unit) -> MoneyResult? {
    override fun invoke(result: Unit): MoneyResult? {
        repository.spendingAccountCache.clear()
        repository.jarsCache.clear()
        repository.transactionsCache.clear()
        repository.spendingSummaryCache.clear()
        repository.spendingTargetsCache.clear()
        return request
    }
}
