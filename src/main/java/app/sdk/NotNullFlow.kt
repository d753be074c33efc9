package app.sdk

class NotNullFlow(
    private val upstream: StateFlow<Any?>
) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        upstream.collect(NotNullCollector(collector))
    }

    class NotNullCollector(
        private val collector: FlowCollector3<Boolean>
    ) : FlowCollector3<Any?> {
        override suspend fun emit(value: Any?) {
            // Maps every upstream value to a flag: null gives false, anything else gives true.
            collector.emit(value != null)
        }
    }
}
