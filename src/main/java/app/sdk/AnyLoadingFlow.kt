package app.sdk

class AnyLoadingFlow(
    private val upstreams: Array<Flow2<*>>
) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector3<Boolean>) {
        // One slot per upstream, all starting null; a null slot is not Resource.Loading, so it
        // never counts as loading.
        SdkUtils2.collectWithContext(
            { arrayOfNulls<Resource<*>>(upstreams.size) },
            { collector: FlowCollector3<Boolean>, values: Array<Resource<*>?> ->
                // Loading counts only while no data is available yet
                val anyLoading = values.any { resource: Resource<*>? ->
                    resource is Resource.Loading && resource.data == null
                }
                collector.emit(anyLoading)
            },
            collector,
            this.upstreams
        )
    }
}
