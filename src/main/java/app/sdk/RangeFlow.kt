/*
 * Turns each value of a source flow into a price range by collecting it through a new RangeMapper
 * on every collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RangeFlow<T>(
    private val source: Flow<T>,
) : Flow<ClosedFloatingPointRange<Float>> {
    override suspend fun collect(collector: FlowCollector<ClosedFloatingPointRange<Float>>) {
        source.collect(RangeMapper(collector))
    }
}
