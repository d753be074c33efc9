package app.sdk

class RecommendationAlphaFlow(private val flow: SummaryFlow) : Flow2<Float> {
    /**
     * Emits one alpha per summary value; each collect subscribes anew.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        flow.collect(RecommendationAlphaCollector(collector))
    }
}
