/*
 * Forwards each upstream value, read as a list of reports, as its first report, or as null if the
 * list is null or empty.
 */
package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class InsightsReportEmitter<T>(
  private val downstream: FlowCollector<InsightsReport?>
) : FlowCollector<T> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: T) {
    downstream.emit((value as List<InsightsReport?>?)?.firstOrNull())
  }
}
