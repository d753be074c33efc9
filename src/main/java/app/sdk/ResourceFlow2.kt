/*
 * Re-types any flow as a flow of a Resource subtype without converting its items.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ResourceFlow2<T : Resource<*>>(
    private val source: Flow<*>,
) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect {
      // Each item is re-emitted in order, and only its static type changes.
      collector.emit(it as T)
    }
  }
}
