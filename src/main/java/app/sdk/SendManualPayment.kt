/*
 * Clears payment-related caches: the repayment plan entry for cacheKey and the jar cache. It then
 * suspends two seconds and clears those again along with the spending account, transactions and
 * rewards caches.
 */
package app.sdk

class SendManualPayment(
    private val repository: PnplRepositoryImpl,
    private val cacheKey: String,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        repository.repaymentPlanCache.remove(cacheKey)
        repository.jarCache.clear()
        // Wait briefly, then drop the cached data again
        kotlinx.coroutines.delay(2000)
        repository.repaymentPlanCache.remove(cacheKey)
        repository.jarCache.clear()
        repository.spendingAccountCache.clear()
        repository.transactionsCache.clear()
        repository.rewardsCache.clear()
    }
}
