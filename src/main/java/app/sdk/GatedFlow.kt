package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes each value on while crypto is enabled, otherwise emits null.
class GatedFlow(
  private val source: Flow<Resource<HomeData>>,
  private val gate: HomeTabViewModel
) : Flow<Resource<HomeData>?> {
  override suspend fun collect(collector: FlowCollector<Resource<HomeData>?>) {
    // The gate is read per value, so toggling it affects later values directly.
    source.collect { value ->
      collector.emit(if (gate.isCryptoEnabled) value else null)
    }
  }
}
