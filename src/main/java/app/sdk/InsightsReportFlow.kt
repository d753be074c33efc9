package app.sdk

class InsightsReportFlow(
  private val upstream: Flow2<List<InsightsReport?>>
) : Flow2<InsightsReport?> {
  override suspend fun collect(collector: FlowCollector3<InsightsReport?>) {
    // Each upstream list emits its first report, or null when empty.
    upstream.collect(InsightsReportEmitter(collector))
  }
}
