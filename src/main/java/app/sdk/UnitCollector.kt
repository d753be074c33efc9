/*
 * Maps every Boolean, whatever its value, to a single Unit emission.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class UnitCollector(private val downstream: FlowCollector<Unit>) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    downstream.emit(Unit)
  }
}
