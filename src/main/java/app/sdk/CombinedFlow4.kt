/*
 * Adapts a ten-argument suspend combiner to combineWithContext by passing it a factory for a
 * null-filled array sized to the flows, plus a callback that unpacks that array by position.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Combines ten flows and passes their latest values to the combiner
internal class CombinedFlow4<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R>(private val flows: Array<Flow<*>>,
                                         private val combiner: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9, T10) -> R) :
    Flow<R> {
    /**
     * Slot i is cast to the type parameter T(i+1), so the flows must be ordered T1 to T10.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) {
        // The array has flows.size slots while indices 0 to 9 are read, so the array needs at
        // least ten flows.
        combineWithContext({ arrayOfNulls<Any?>(flows.size) }, { values: Array<Any?> ->
            emit(
                combiner(
                    values[0] as T1, values[1] as T2, values[2] as T3, values[3] as T4, values[4] as T5,
                    values[5] as T6, values[6] as T7, values[7] as T8, values[8] as T9, values[9] as T10
                )
            )
        }, collector, flows)
    }
}
