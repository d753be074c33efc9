/*
 * Re-collects the upstream flow from its start each time it fails, for as long as the predicate
 * allows. The file-level suppression lets it call catchImpl, which kotlinx keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class RetryWhenFlow<T>(
    private val upstream: Flow<T>,
    private val shouldRetry: suspend (FlowCollector<T>, Throwable, Long) -> Boolean,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collectUpstream(collector)
    }

    private suspend fun collectUpstream(collector: FlowCollector<T>) {
        var attempt = 0L
        while (true) {
            // Null once the upstream completed without failing.
            val error = upstream.catchImpl(collector) ?: break
            // attempt counts earlier retries, so it is 0 at the first failure and 2 at the third.
            // A false answer rethrows the error.
            if (!shouldRetry(collector, error, attempt)) throw error
            attempt++
        }
    }
}
