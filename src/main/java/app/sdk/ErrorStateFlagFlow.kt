package app.sdk

class ErrorStateFlagFlow(private val summary: ResultSource) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Re-collects summary per collect and emits one flag per Resource.
        summary.collect(ErrorStateFlagCollector(collector))
    }
}
