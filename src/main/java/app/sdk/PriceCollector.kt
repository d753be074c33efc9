/*
 * Summarizes the otherJarsState view of each state and forwards the resulting portfolio summary.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class PriceCollector(private val downstream: FlowCollector<PortfolioSummary>) :
  FlowCollector<JarListState> {
  override suspend fun emit(value: JarListState) {
    downstream.emit(summarize(otherJarsState(value)))
  }
}
