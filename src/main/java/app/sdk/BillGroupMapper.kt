package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An map operator that unwraps the first item from the list.
 */
class BillGroupMapper(
    val upstream: Flow<*>
) : Flow<BillGroup?> {

    /**
     * Each list from upstream reaches the collector as its first item only.
     */
    override suspend  fun collect(collector: FlowCollector<BillGroup?>) {
        val downstream = BillGroupCollector(collector)
        upstream.collect(downstream)
    }
}
