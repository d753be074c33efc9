/*
 * Starts two gesture loops on the given scope, both driven by clock.forEachGesture. One runs
 * PointerUpBlock for each gesture. The other runs DetectDragGesturesScope, wired to the observer's
 * pointer, drag-start, drag and drag-end blocks. Only the second Job is returned, so cancelling it
 * leaves the pointer-up loop running until scope itself ends.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class DragGestureDetector(
    private val clock: Clock,
    private val observer: DragObserver,
) {
    public suspend fun detectDownAndDragGesturesWithObserver(scope: CoroutineScope): Job {
        scope.launch {
            val block = PointerUpBlock(observer)
            clock.forEachGesture(block)
        }
        return scope.launch {
            val block =
                DetectDragGesturesScope(
                    null,
                    PointerScopeBlock(observer),
                    DragStartBlock(observer),
                    DragBlock(observer),
                    DragEndBlock(observer),
                )
            clock.forEachGesture(block)
        }
    }
}
