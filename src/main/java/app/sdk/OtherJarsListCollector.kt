/*
 * Forwards the jars of the state that otherJarsState derives from each incoming state.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class OtherJarsListCollector(private val downstream: FlowCollector<List<Jar>>) :
  FlowCollector<JarListState> {
  override suspend fun emit(value: JarListState) {
    downstream.emit(otherJarsState(value).jars)
  }
}
