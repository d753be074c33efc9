/*
 * Passes each false value downstream and drops every true value.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FalseOnlyBooleanFilter(private val downstream: FlowCollector<Boolean>) :
  FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (!value) downstream.emit(value)
  }
}
