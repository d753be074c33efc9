/*
 * Emits exactly one value per upstream resource. The value is the resource itself if filterEnabled
 * is true at that moment, otherwise null.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HomeTabFilterFlow(
  private val upstream: Flow<Resource2<*>>,
  private val viewModel: HomeTabViewModel,
) : Flow<Resource2<*>?> {
  override suspend fun collect(collector: FlowCollector<Resource2<*>?>) {
    upstream.collect { resource: Resource2<*> ->
      val shouldEmit: Resource2<*>? = if (viewModel.filterEnabled.value) {
        resource
      } else {
        null
      }
      val shouldEmit2: Resource2<*>? = shouldEmit
      collector.emit(shouldEmit2)
    }
  }
}
