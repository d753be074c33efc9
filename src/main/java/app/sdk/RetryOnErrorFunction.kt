/*
 * Turns an upstream error into an emitted Resource.Failure with null data, wrapping any
 * non-Exception throwable in RuntimeException so the failure always holds an Exception.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class RetryOnErrorFunction : suspend (FlowCollector<Resource<Any?>>, Throwable) -> Unit {
    override suspend operator fun invoke(upstream: FlowCollector<Resource<Any?>>, error: Throwable) {
        upstream.emit(
            Resource.Failure(
                error = if (error is Exception) error else RuntimeException(error),
                data = null
            )
        )
    }
}
