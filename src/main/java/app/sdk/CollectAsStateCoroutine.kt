package app.sdk

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Collects [source] into [stream], switching to [context]
 * unless it is the empty context.
 */
suspend fun collectAsState(
    stream: ResultStream<Any?>,
    context: CoroutineContext,
    source: Flow2<Any?>,
) {
    // Equality with the empty context means collection runs in the caller's context without a
    // switch.
    when (context) {
        EmptyCoroutineContext -> source.collect(CollectStateEmitter(stream))
        else            -> withContext(context) {
            source.collect(CollectStateInnerEmitter(stream))
        }
    }
}
