package app.sdk

class HasMatchingItemFlow(private val source: MatchingItemFlow) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Builds on MatchingItemFlow, so each collect runs a fresh holding lookup.
        source.collect(HasMatchingItemCollector(collector))
    }
}
