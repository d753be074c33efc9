/*
 * Turns the normalized state flow into the jar lists from growJarsState, one list per state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JarsListFlow(private val source: ResultValueMapFlow) : Flow<List<Jar>> {
  override suspend fun collect(collector: FlowCollector<List<Jar>>) {
    source.collect(JarsListCollector(collector))
  }
}
