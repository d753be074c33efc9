/*
 * Collects a flow while transform keeps returning true; transform may itself emit into the
 * downstream collector. The first false throws an abort tagged with the emitter, and collectInto
 * catches that abort so collection ends normally.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformWhileCollector<T : Any?>(
  private val flow: Flow<T>,
  private val transform: suspend FlowCollector<Any?>.(T) -> Boolean,
) {

  suspend fun collectInto(collector: FlowCollector<Any?>) {
    // A fresh emitter per call gives each collection a distinct identity for the abort check
    // below.
    val emitter = WhileEmitter(transform, collector)
    try {
      flow.collect(emitter)
    } catch (e: FlowAbortException) {
      // Only the abort raised by this emitter ends the collection quietly
      if (e.flow !== emitter) {
        throw e
      }
    }
  }

  class WhileEmitter<T : Any?>(
    private val transform: suspend FlowCollector<Any?>.(T) -> Boolean,
    private val collector: FlowCollector<Any?>,
  ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // Anything transform emitted before returning false has already reached the collector.
      if (!transform(collector, value)) {
        throw FlowAbortException(this)
      }
    }
  }
}
