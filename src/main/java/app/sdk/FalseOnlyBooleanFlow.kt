/*
 * Re-emits only the source's false values by wrapping each collector in a FalseOnlyBooleanFilter.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FalseOnlyBooleanFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(FalseOnlyBooleanFilter(collector))
  }
}
