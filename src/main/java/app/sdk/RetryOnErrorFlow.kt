/*
 * Forwards each resource from the delegate unchanged, except that a failure is rethrown as its
 * error; the exception propagates out of collect, so no later values are delivered.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RetryOnErrorFlow(val delegate: Flow<Resource<Any?>>) :
  Flow<Resource<Any?>> {

  override suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
    delegate.collect(
      RetryOnErrorCollector(collector)
    )
  }

  class RetryOnErrorCollector(
    val delegate: FlowCollector<Resource<Any?>>
  ) : FlowCollector<Resource<Any?>> {

    override suspend fun emit(value: Resource<Any?>) {

      when (value) {
        is Resource.Failure -> throw value.error
        else -> delegate.emit(value)
      }
    }
  }
}
