/*
 * Turns a thrown error into a single Failure emission with no data, wrapping any non-Exception
 * throwable in a RuntimeException.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<Resource<T>>.flatMapSuccessCollect(it: Throwable) {
    emit(
        Resource.Failure(
            error = it as? Exception ?: RuntimeException(it),
            data = null
        )
    )
}
