/*
 * Maps a flow of jar list states to lists that hold only portfolio and stash jars, using
 * JarsFilterCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JarsFilterFlow(private val source: Flow<JarListState>) : Flow<List<Jar>> {
  override suspend fun collect(collector: FlowCollector<List<Jar>>) {
    source.collect(JarsFilterCollector(collector))
  }
}
