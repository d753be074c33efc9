/*
 * Turns every string the flow emits into a CACHE_IF_PRESENT refresh of the view model, ignoring
 * the value; run suspends until the flow completes.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JarOverviewCollectJob(
  private val flow: Flow<String>,
  private val viewModel: JarOverviewViewModel
) {
  suspend fun run() {
    flow.collect(object : FlowCollector<String> {
      override suspend fun emit(value: String) {
        viewModel.refresh(CachePolicy.CACHE_IF_PRESENT)
      }
    })
  }
}
