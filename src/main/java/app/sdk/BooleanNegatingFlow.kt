package app.sdk

/**
 * Emits the inverse of each upstream value, so true arrives as false.
 */
private class BooleanNegatingFlow(private val upstream: MutableStateFlow2<Boolean>) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) =
        upstream.collect(BooleanNegatingCollector(collector))

    private class BooleanNegatingCollector(private val downstream: FlowCollector3<Boolean>) : FlowCollector3<Boolean> {
        override suspend fun emit(value: Boolean) = downstream.emit(value.not())
    }
}
