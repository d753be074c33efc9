/*
 * Passes a jar list downstream only when it holds at least one jar and drops empty lists.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyJarsFilter(private val downstream: FlowCollector<List<Jar>>) :
  FlowCollector<List<Jar>> {
  override suspend fun emit(value: List<Jar>) {
    if (value.isNotEmpty()) downstream.emit(value)
  }
}
