/*
 * Wraps a FlowCollector so that any throwable raised while passing a value downstream is first
 * stored in the shared Ref, then rethrown unchanged, so the flow still fails.
 */
package app.sdk

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class CatchErrorsCollector<T>(
  private val downstream: FlowCollector<T>,
  private val exceptionSink: Ref.ObjectRef<Throwable?>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    try {
      downstream.emit(value)
    } catch (e: Throwable) {
      exceptionSink.element = e
      throw e
    }
  }
}
