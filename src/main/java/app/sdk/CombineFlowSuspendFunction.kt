/*
 * Emits one transform of the array's first two elements; shorter arrays throw.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <R, T> FlowCollector<R>.combineFlowSuspendFunction(
    values: Array<T>,
    crossinline transform: suspend (Any?, T) -> R
) {
    emit(transform(values[0], values[1]))
}
