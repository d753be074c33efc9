/*
 * Forwards Success resources unchanged and drops every other kind of resource without notice.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessInstanceFilter(private val downstream: FlowCollector<Resource<*>>) :
  FlowCollector<Resource<*>> {
  override suspend fun emit(value: Resource<*>) {
    value.also { if (it is Resource.Success<*>) downstream.emit(it) }
  }
}
