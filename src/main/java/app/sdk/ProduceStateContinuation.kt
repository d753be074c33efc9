/*
 * Runs the producer on a scope built from the given state and the coroutine context of the given
 * scope.
 */
package app.sdk

internal suspend fun <T : Any?> produceState(
    state: MutableState<T>,
    coroutineScope: CoroutineScope,
    producer: suspend ProduceStateScope<T>.() -> Unit,
) {
    ProduceStateScopeImpl(
        state,
        coroutineScope.coroutineContext,
    ).producer()
}
