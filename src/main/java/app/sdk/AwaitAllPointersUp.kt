/*
 * Runs awaitAllPointersUp inside awaitPointerEventScope, suspending until it returns.
 */
package app.sdk

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitAllPointersUp() {
    awaitPointerEventScope { awaitAllPointersUp() }
}
