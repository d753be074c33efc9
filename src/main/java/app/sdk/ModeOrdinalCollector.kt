/*
 * Forwards each segment as its enum ordinal, so reordering the enum constants changes the emitted
 * numbers.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ModeOrdinalCollector(private val downstream: FlowCollector<Int>) :
  FlowCollector<JarsTabViewModel.JarsTabSegment> {
  override suspend fun emit(value: JarsTabViewModel.JarsTabSegment) {
    downstream.emit(value.ordinal)
  }
}
