package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceFlow2(
    private val source: Flow<*>,
) : Flow<Resource<*>> {
  override suspend fun collect(collector: FlowCollector<Resource<*>>) {
    source.collect {
      // Any element that is not a Resource, null included, throws here and ends collection.
      collector.emit(it as Resource<*>)
    }
  }
}
