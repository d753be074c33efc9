/*
 * Unwraps the value of each resource as an Int, and any input that is not a Success makes the cast
 * throw.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ResultValueCollector(private val downstream: FlowCollector<Int>) :
  FlowCollector<Resource<*>> {
  override suspend fun emit(value: Resource<*>) {
    @Suppress("UNCHECKED_CAST")
    val result = value as Resource.Success<Int>
    downstream.emit(result.value)
  }
}
