/*
 * Re-emits only the Success resources of its source, which is the input that ResultValueFlow
 * expects.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessInstanceFlow(private val source: Flow<Resource<*>>) : Flow<Resource<*>> {
  override suspend fun collect(collector: FlowCollector<Resource<*>>) {
    source.collect(SuccessInstanceFilter(collector))
  }
}
