/*
 * Wraps a card flow so that each upstream Card is mapped to CardDetails and passed downstream.
 * Collecting this flow starts the upstream, and every emission goes through the inner collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DigitalFirstCardFlow(
    private val upstream: Flow<Card>,
    private val viewModel: AddToWalletOnboardingViewModel,
) : Flow<CardDetails> {
    override suspend fun collect(collector: FlowCollector<CardDetails>) {
        upstream.collect(DigitalFirstCardCollector(collector, viewModel))
    }

    class DigitalFirstCardCollector(
        private val collector: FlowCollector<CardDetails>,
        private val viewModel: AddToWalletOnboardingViewModel,
    ) : FlowCollector<Card> {
        override suspend fun emit(value: Card) {
            val card = value
            // One result for every card emission.
            val result = CardDetailsMapper.map(card = card)
            // This suspends until the downstream collector has handled the result, so the upstream
            // waits as well.
            collector.emit(result)
        }
    }
}
