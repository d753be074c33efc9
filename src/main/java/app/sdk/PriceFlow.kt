/*
 * Produces one portfolio summary per normalized state, which DisplayItemFlow then renders.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PriceFlow(private val source: ResultValueMapFlow) : Flow<PortfolioSummary> {
  override suspend fun collect(collector: FlowCollector<PortfolioSummary>) {
    source.collect(PriceCollector(collector))
  }
}
