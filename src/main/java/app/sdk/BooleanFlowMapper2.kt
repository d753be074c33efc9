package app.sdk

class BooleanFlowMapper2(private val upstream: MutableStateFlow2<Any?>) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        // Emits for every upstream value: true when non-null, false for null.
        upstream.collect { collector.emit(it != null) }
    }
}
