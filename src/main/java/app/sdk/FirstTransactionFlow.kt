/*
 * Maps each list the cache flow emits to its first transaction, so a null list is passed on as
 * null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTransactionFlow(
    private val upstream: CacheFlow<List<CryptoTransaction>>
) : Flow<CryptoTransaction?> {
    override suspend fun collect(collector: FlowCollector<CryptoTransaction?>) {
        upstream.collect(FirstTransactionCollector(collector))
    }

    private class FirstTransactionCollector(
        private val collector: FlowCollector<CryptoTransaction?>
    ) : FlowCollector<List<CryptoTransaction>?> {
        override suspend fun emit(value: List<CryptoTransaction>?) {
            // first() throws NoSuchElementException on an empty list, which ends collection; only
            // a null list becomes a null item.
            collector.emit(value?.first())
        }

    }
}
