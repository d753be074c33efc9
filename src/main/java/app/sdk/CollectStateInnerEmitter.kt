package app.sdk
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each emitted value into [stream].
 */
class CollectStateInnerEmitter(
    private val stream: ResultStream<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(
        value: Any?,
    ) {
        // Each value overwrites the previous one, and nothing is queued.
        stream.value = value
    }
}
