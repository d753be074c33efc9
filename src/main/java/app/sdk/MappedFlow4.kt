package app.sdk

class MappedFlow4(
    val upstream: CacheFlow
) : Flow2<Subscription?> {

    /**
     * Each collect subscribes to upstream afresh and maps every emission.
     */
    override suspend fun collect(downstream: FlowCollector3<Subscription?>) {
        upstream.collect(MappingCollector(downstream))
    }
}
