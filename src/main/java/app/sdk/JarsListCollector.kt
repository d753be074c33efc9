/*
 * Forwards the jars of the state that growJarsState derives from each incoming jar list state.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class JarsListCollector(private val downstream: FlowCollector<List<Jar>>) :
  FlowCollector<JarListState> {
  override suspend fun emit(value: JarListState) {
    downstream.emit(growJarsState(value).jars)
  }
}
