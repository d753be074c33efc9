/*
 * Assigns the scope first, so the block, run with the filter as receiver, can use it.
 */
package app.sdk

suspend fun runPointerInput(
    scope: CoroutineScope,
    pointerInputScope: SuspendingPointerInputFilter,
    block: suspend PointerInputScope.() -> Unit,
) {
    pointerInputScope.coroutineScope = scope
    pointerInputScope.block()
}
