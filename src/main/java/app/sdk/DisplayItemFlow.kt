/*
 * Turns the price flow into suggestion states by wrapping each caller's collector in a
 * DisplayItemCollector bound to the view model.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DisplayItemFlow(private val source: PriceFlow, private val viewModel: JarsTabViewModel) :
  Flow<SuggestionState> {
  override suspend fun collect(collector: FlowCollector<SuggestionState>) {
    source.collect(DisplayItemCollector(collector, viewModel))
  }
}
