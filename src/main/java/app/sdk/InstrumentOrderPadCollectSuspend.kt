package app.sdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


/**
 * Collects [cycleState] and clears the order pad state of [viewModel] on every emitted asset code.
 */
private suspend fun CoroutineScope.instrumentOrderPadCollectSuspend(
    cycleState: Flow<Any?>,
    viewModel: InstrumentOrderPadViewModel,
) {
    cycleState.collect(OrderPadStateCollector(viewModel))
}

private class OrderPadStateCollector(
    private val viewModel: InstrumentOrderPadViewModel,
) : FlowCollector<Any?> {

    /**
     * A value that is not a String fails the cast and ends collection. Otherwise each emission
     * resets the order pad state to null.
     */
    override suspend fun emit(value: Any?) {
        val assetCode = value as String
        viewModel.orderPadState.value = null
    }
}
