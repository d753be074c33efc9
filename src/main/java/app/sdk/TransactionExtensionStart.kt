package app.sdk

import kotlinx.coroutines.flow.FlowCollector

/** Before a transaction changes category, the cached lists and summaries it is part of are dropped. */
class TransactionExtensionStart(private val repository: TransactionRepositoryImpl) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        repository.transactionsCache.clear()
        repository.transactionsByCategoryCache.clear()
        repository.spendingSummaryCache.clear()
    }
}
