/*
 * Turns a flow of report lists into a flow of single reports by collecting through
 * InsightsReportEmitter.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class InsightsReportFlow(
  private val upstream: Flow<List<InsightsReport?>>
) : Flow<InsightsReport?> {
  override suspend fun collect(collector: FlowCollector<InsightsReport?>) {
    upstream.collect(InsightsReportEmitter(collector))
  }
}
