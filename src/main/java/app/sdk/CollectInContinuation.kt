package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/** Collects the given flow and maps each emitted summary into the order pad view model's state. */
internal object CollectInContinuation {
    suspend fun collectIn(flow: Flow<*>, vm: InstrumentOrderPadViewModel) {
        flow.collect(OrderPadStateCollector(vm))
    }

    private class OrderPadStateCollector(
        private val vm: InstrumentOrderPadViewModel,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Every emitted value must be a FeaturedEtfSummary; anything else, including null,
            // throws ClassCastException out of collect.
            val dto = value as FeaturedEtfSummary
            vm.state.set(StateMapper.map(vm.instrumentId, dto))
        }
    }
}
