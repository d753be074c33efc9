package app.sdk

/**
 * Emits true for any non-null status value and false for null, once per source emission.
 */
internal class MappedBooleanFlow(
    private val sourceFlow: MutableFlow2<StatusType.Value?>
) : Flow2<Boolean> {

    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        sourceFlow.collect(MappedBooleanCollector(collector))
    }

    private class MappedBooleanCollector(
        private val collector: FlowCollector3<Boolean>
    ) : FlowCollector3<StatusType.Value?> {

        override suspend fun emit(value: StatusType.Value?) {
            collector.emit(value != null)
        }
    }
}
