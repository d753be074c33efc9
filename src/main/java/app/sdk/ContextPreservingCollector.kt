/*
 * Forwards each emitted value to the wrapped collector through withContextUndispatched, passing
 * the captured context and the thread-context state computed once when this wrapper is built.
 */
package app.sdk
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.FlowCollector

internal class ContextPreservingCollector<T>(
    collector: FlowCollector<in T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val contextState = threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(item: T) {
        withContextUndispatched(context, item, contextState, emitRef)
    }
}
