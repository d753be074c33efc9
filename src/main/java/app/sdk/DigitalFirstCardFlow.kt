package app.sdk

class DigitalFirstCardFlow(
    private val upstream: InstrumentStateFlow,
    private val viewModel: DigitalFirstCardDetailsViewModel,
) : Flow2<CardDetails> {
    override suspend fun collect(collector: FlowCollector3) {
        upstream.collect(DigitalFirstCardCollector<CardDetails?>(collector, viewModel))
    }

    class DigitalFirstCardCollector<T>(
        private val collector: FlowCollector3,
        private val viewModel: DigitalFirstCardDetailsViewModel,
    ) : FlowCollector3 {
        override suspend fun emit(value: Any?) {
            // Unchecked casts here and below: a non-CardInfo value or a session that is not a
            // CompleteUser throws and ends collection.
            val card = value as CardInfo
            val sessionState = SessionUtils.currentValue((viewModel.sessionManager)) as CompleteUser
            // The session is read on every card emission, so each result reflects the current
            // user.
            val result = CardDetailsMapper.map(user = sessionState, card = card)
            collector.emit(result)
        }
    }
}
