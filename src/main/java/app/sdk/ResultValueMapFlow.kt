/*
 * Normalizes each source state, and the jar list, other jar list and price flows all read from it.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultValueMapFlow(private val source: Flow<JarListState>) : Flow<JarListState> {
  override suspend fun collect(collector: FlowCollector<JarListState>) {
    source.collect(ResultValueMapCollector(collector))
  }
}
