package app.sdk

class FirstNonNullFlow(
    private val flows: Array<Flow2<Exception?>>,
) : Flow2<Exception?> {
    /**
     * Each combined array of per-flow values is reduced by FirstErrorCollector to a single
     * emission.
     */
    override suspend fun collect(collector: FlowCollector3<Exception?>) {
        SdkUtils2.collectWithContext(
            ExceptionArrayFactory(flows),
            FirstErrorCollector(),
            collector,
            flows,
        )
    }
}
