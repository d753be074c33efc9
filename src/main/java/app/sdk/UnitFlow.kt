/*
 * Emits Unit each time the source yields false, because true values are filtered out first.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnitFlow(private val source: FalseOnlyBooleanFlow) : Flow<Unit> {
  override suspend fun collect(collector: FlowCollector<Unit>) {
    source.collect(UnitCollector(collector))
  }
}
