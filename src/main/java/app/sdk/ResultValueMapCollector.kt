/*
 * Passes each jar list state through normalize before forwarding it, one output per input.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ResultValueMapCollector(private val downstream: FlowCollector<JarListState>) :
  FlowCollector<JarListState> {
  override suspend fun emit(value: JarListState) {
    downstream.emit(normalize(value))
  }
}
