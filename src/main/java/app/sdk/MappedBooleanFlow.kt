package app.sdk

/** Emits whether each upstream value is non-null. */
class MappedBooleanFlow(private val upstream: MutableValueHolder<*>) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        upstream.collect(BooleanFlowCollector(collector))
    }

    private class BooleanFlowCollector(
        private val collector: FlowCollector3<Boolean>,
    ) : FlowCollector3<Any?> {
        /**
         * Only presence is forwarded: a null upstream value emits false, anything else emits true.
         */
        override suspend fun emit(value: Any?) = collector.emit(value != null)
    }
}
