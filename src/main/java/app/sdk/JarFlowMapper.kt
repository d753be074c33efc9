package app.sdk

/**
 * Maps each upstream state to its first jar. A null state or null jars list emits null.
 */
class JarFlowMapper(val upstream: CacheFlow) : Flow2<Jar?> {
    override suspend fun collect(collector: FlowCollector3<Jar?>) {
        val mappingCollector = object : FlowCollector3<Any?> {
            override suspend fun emit(value: Any?) {
                val state = value as JarListState?
                val first = state?.jars?.let { ListUtils.first(it) }
                collector.emit(first)
            }
        }
        upstream.collect(mappingCollector)
    }
}
