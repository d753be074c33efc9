/*
 * Forwards long-press drag detection to detectLongPressDrag.
 */
package app.sdk

class LongPressDragFilter(private val dragState: DragObserver) {
    suspend fun detectDrag(pointerScope: Clock2) {
        detectLongPressDrag(pointerScope, dragState)
    }
}
