package app.sdk

class ErrorFlow(
    private val upstreams: Array<Flow2<*>>
) : Flow2<Exception?> {
    override suspend fun collect(collector: FlowCollector3<Exception?>) {
        SdkUtils2.collectWithContext(
            { arrayOfNulls<Exception>(upstreams.size) },
            { collector: FlowCollector3<Exception?>, values: Array<Exception?> ->
                collector.emit(ListUtils.firstOrNull(ArrayUtils2.asList(values)))
            },
            collector,
            this.upstreams
        )
    }
}
