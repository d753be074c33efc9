package app.sdk

// Forwards every value of each incoming flow, one flow after another.
internal class FlattenConcatCollector<T>
@PublishedApi internal constructor(@PublishedApi internal val collector: FlowCollector3<T>) :
        FlowCollector3<Flow2<T>> {

    /**
     * Suspends until each inner flow completes, so values never interleave.
     */
    override suspend fun emit(value: Flow2<T>) {
        collector.emitAll(value)
    }
}
