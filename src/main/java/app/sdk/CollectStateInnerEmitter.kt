package app.sdk

/**
 * Writes each emitted value into [stream].
 */
class CollectStateInnerEmitter(
    private val stream: ResultStream<Any?>,
) : FlowCollector3<Any?> {

    override suspend fun emit(
        value: Any?,
    ) {
        // Each value overwrites the previous one, and nothing is queued.
        stream.value = value
    }
}
