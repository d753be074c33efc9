package app.sdk

/**
 * An map operator that unwraps the first item from the list.
 */
class BillGroupMapper(
    val upstream: CacheFlow
) : Flow2<BillGroup?> {

    /**
     * Each list from upstream reaches the collector as its first item only.
     */
    override suspend  fun collect(collector: FlowCollector3<BillGroup?>) {
        val downstream = BillGroupCollector(collector)
        upstream.collect(downstream)
    }
}
