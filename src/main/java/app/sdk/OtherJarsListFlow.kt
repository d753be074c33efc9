/*
 * Turns the normalized state flow into lists from otherJarsState by wrapping each collector in an
 * OtherJarsListCollector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtherJarsListFlow(private val source: ResultValueMapFlow) : Flow<List<Jar>> {
  override suspend fun collect(collector: FlowCollector<List<Jar>>) {
    source.collect(OtherJarsListCollector(collector))
  }
}
