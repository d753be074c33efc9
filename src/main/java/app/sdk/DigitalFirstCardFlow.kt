package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DigitalFirstCardFlow(
    private val upstream: InstrumentStateFlow,
    private val viewModel: DigitalFirstCardDetailsViewModel,
) : Flow<CardDetails> {
    override suspend fun collect(collector: FlowCollector) {
        upstream.collect(DigitalFirstCardCollector<CardDetails?>(collector, viewModel))
    }

    class DigitalFirstCardCollector<T>(
        private val collector: FlowCollector,
        private val viewModel: DigitalFirstCardDetailsViewModel,
    ) : FlowCollector {
        override suspend fun emit(value: Any?) {
            // Unchecked casts here and below: a non-CardInfo value or a session that is not a
            // CompleteUser throws and ends collection.
            val card = value as CardInfo
            val sessionState = viewModel.sessionManager.currentUser as ApprovedSignUp
            // The session is read on every card emission, so each result reflects the current
            // user.
            val result = CardDetailsMapper.map(user = sessionState, card = card)
            collector.emit(result)
        }
    }
}
