/*
 * Yields the Int value of every Success resource from the filtered source flow.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResultValueFlow(private val source: SuccessInstanceFlow) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    source.collect(ResultValueCollector(collector))
  }
}
