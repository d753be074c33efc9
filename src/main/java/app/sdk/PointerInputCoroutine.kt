/*
 * Sets the filter's coroutineScope to the given scope and then runs block on the filter, so block
 * always starts with that scope already set.
 */
package app.sdk

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilter
import kotlinx.coroutines.CoroutineScope

suspend fun SuspendingPointerInputFilter.pointerInputCoroutine(scope: CoroutineScope, block: suspend PointerInputScope.() -> Unit) {
    this.coroutineScope = scope
    block()
}
