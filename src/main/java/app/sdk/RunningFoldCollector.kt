/*
 * Folds each upstream value into a shared accumulator and emits every intermediate result
 * downstream, like a running scan.
 */
package app.sdk

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class RunningFoldCollector<T, R>(
  private val accumulator: Ref.ObjectRef<R>,
  private val operation: suspend (acc: R, value: T) -> R,
  private val collector: FlowCollector<R>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    accumulator.element = operation(accumulator.element, value)
    collector.emit(accumulator.element)
  }
}
