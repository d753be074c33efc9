/*
 * Forwards each state's jar list reduced to portfolio and stash jars, keeping their order.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class JarsFilterCollector(private val downstream: FlowCollector<List<Jar>>) :
  FlowCollector<JarListState> {
  override suspend fun emit(value: JarListState) {
    downstream.emit(
      value
        .jars
        .filter { it is Jar.PortfolioJar || it is Jar.StashJar }
    )
  }
}
