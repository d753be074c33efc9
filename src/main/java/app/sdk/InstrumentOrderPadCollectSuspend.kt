package app.sdk

/**
 * Collects [cycleState] and clears the order pad state of [viewModel] on every emitted asset code.
 */
private suspend fun CoroutineScope2.instrumentOrderPadCollectSuspend(
    cycleState: Flow2<Any?>,
    viewModel: OrderPadViewModel2,
) {
    cycleState.collect(OrderPadStateCollector(viewModel))
}

private class OrderPadStateCollector(
    private val viewModel: OrderPadViewModel2,
) : FlowCollector3<Any?> {

    /**
     * A value that is not a String fails the cast and ends collection. Otherwise each emission
     * resets the order pad state to null.
     */
    override suspend fun emit(value: Any?) {
        val assetCode = value as String
        viewModel.orderPadState.value = null
    }
}
