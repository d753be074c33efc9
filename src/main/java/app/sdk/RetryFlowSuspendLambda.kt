package app.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Decides whether a failed flow is retried: only while [attempt] is below [retries]
 * and [retryIf] accepts the cause.
 */
class RetryFlowSuspendLambda(
    private val retries: Long,
    private val retryIf: suspend (cause: Throwable) -> Boolean,
) : suspend (FlowCollector<*>, Throwable, Long) -> Boolean {

    override suspend operator fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable,
        attempt: Long,
    ): Boolean {
        // With retries of 3, attempts 0, 1 and 2 may retry; attempt 3 stops without consulting
        // retryIf.
        if (attempt >= retries) {
            return false
        }
        return retryIf(cause)
    }
}
