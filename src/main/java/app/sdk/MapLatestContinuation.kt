/*
 * Maps each value, cancelling any unfinished transform once a newer value arrives.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

internal fun <T, R> Flow<T>.mapLatest(
    transform: suspend (value: T) -> R
): Flow<R> {
    return transformLatest { value ->
        emit(transform(value))
    }
}
