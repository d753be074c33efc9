package app.sdk

/**
 * Maps each history resource to chart visibility for the view.
 */
class ResultCountFlow(
    private val upstream: ResultSource
) : Flow2<Int> {
    override suspend fun collect(collector: FlowCollector3<Int>) {
        upstream.collect(ResultCountCollector(collector))
    }
}
