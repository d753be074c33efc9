package app.sdk

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeFlow<T>(val upstream: Flow<T>) : Flow<T> {
    val count = 1

    override suspend fun collect(collector: FlowCollector<T>) {
        // Counter shared with TakeCollector, which gets the limit count; count is fixed at one
        // here.
        val consumed = Ref.IntRef()
        try {
            upstream.collect(TakeCollector(consumed, count, collector))
        } catch (th: AbortFlowException) {
            // Only an abort raised for this collector ends the flow quietly.
            if (th.owner !== collector) {
                throw th
            }
        }
    }
}
