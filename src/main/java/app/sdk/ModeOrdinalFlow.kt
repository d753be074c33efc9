/*
 * Maps a segment flow to its ordinals by wrapping each collector in a ModeOrdinalCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ModeOrdinalFlow(private val source: Flow<JarsTabViewModel.JarsTabSegment>) :
  Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    source.collect(ModeOrdinalCollector(collector))
  }
}
