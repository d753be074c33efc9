package app.sdk
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards every value of each incoming flow, one flow after another.
internal class FlattenConcatCollector<T>
@PublishedApi internal constructor(@PublishedApi internal val collector: FlowCollector<T>) :
        FlowCollector<Flow<T>> {

    /**
     * Suspends until each inner flow completes, so values never interleave.
     */
    override suspend fun emit(value: Flow<T>) {
        collector.emitAll(value)
    }
}
