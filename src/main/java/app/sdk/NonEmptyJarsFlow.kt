/*
 * Yields the filtered lists of portfolio and stash jars and skips any list that is empty.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyJarsFlow(private val source: JarsFilterFlow) : Flow<List<Jar>> {
  override suspend fun collect(collector: FlowCollector<List<Jar>>) {
    source.collect(NonEmptyJarsFilter(collector))
  }
}
