package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a price range per history; histories without entries emit nothing.
 */
internal class RangeFlow(
    private val source: Flow<T>,
) : Flow<Range<Float>> {
    override suspend fun collect(collector: FlowCollector<Range<Float>>) {
        source.collect(RangeMapper(collector))
    }
}
