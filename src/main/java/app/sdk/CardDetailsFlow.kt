package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [PayerDetails] of the upstream flow to its text. */
internal class CardDetailsFlow(upstream: PayerDetailsFlows.Source) : Flow<String?> {
    /**
     * The Source is stored as a plain Flow of PayerDetails for collection.
     */
    private val upstream: Flow<PayerDetails> = upstream

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CardDetailsCollector(collector))
    }
}
