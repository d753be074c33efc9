/*
 * Builds the scroll modifier chain for a scrollable container from remembered Compose state. One
 * ScrollingLogic, kept current through rememberUpdatedState, is shared by the draggable, the
 * mouse-wheel pointer input and the nested scroll connection. A single NestedScrollDispatcher ties
 * drag-stop handling to nested scrolling. The object also holds an identity scale, a lazily
 * created false flag and a helper that waits for the next scroll pointer event.
 */
package app.sdk

import androidx.compose.foundation.focusGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput

object ComposeModifiers {
    val identityScale: FloatScale = object : FloatScale {
        override fun scale(value: Float): Float = value
    }
    val falseFlag: ValueHolder<Boolean> = lazyValue { false }

    /**
     * Discards every Main-pass event that is not a scroll, such as presses or moves, and returns
     * the first Scroll event; it suspends until one arrives and never returns otherwise.
     */
    suspend fun awaitLoaded(scope: AwaitPointerEventScope): PointerEvent {
        while (true) {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            if (event.type == PointerEventType.Scroll) {
                return event
            }
        }
    }

    fun Modifier.composedModifier(
        state: ScrollState,
        orientation: Orientation,
        overscrollEffect: OverscrollEffect?,
        enabled: Boolean,
        reverseDirection: Boolean,
        flingBehavior: FlingBehavior?,
        interactionSource: InteractionSource
    ): Modifier = composed {
        val coroutineScope = rememberCoroutineScope()
        // Recreated only when the scope, orientation, state or direction changes, so it keeps its
        // state across other recompositions.
        val contentInView = remember(coroutineScope, orientation, state, reverseDirection) {
            ContentInViewModifier(coroutineScope, orientation, state, reverseDirection)
        }
        val focused = Modifier.focusGroup().then(contentInView.modifier)
        // A null flingBehavior falls back to the default fling from ScrollableDefaults.
        val resolvedFlingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior()
        // Remembered once and held in state, so DragStoppedHandler and nestedScroll receive the
        // same dispatcher instance.
        val nestedScrollDispatcher = remember { mutableStateOf(NestedScrollDispatcher()) }
        // A new ScrollingLogic is built on every recomposition, but it is exposed through one
        // stable state object, so the remembered consumers below read the latest parameters
        // without being recreated.
        val scrollingLogic = rememberUpdatedState(
            ScrollingLogic(orientation, reverseDirection, nestedScrollDispatcher, state, resolvedFlingBehavior, overscrollEffect)
        )
        // Keyed on enabled, so toggling it creates a new connection that carries the new flag.
        val nestedScrollConnection = remember(enabled) { ScrollableNestedScrollConnection(scrollingLogic, enabled) }
        val draggableState = remember { ScrollDraggableState(scrollingLogic) }
        val scrollConfig = AndroidScrollConfig
        val startDragImmediately = remember(scrollingLogic) { ScrollImmediatelyCheck(scrollingLogic) }
        val onDragStopped = remember(nestedScrollDispatcher, scrollingLogic) {
            DragStoppedHandler(nestedScrollDispatcher, scrollingLogic, null)
        }
        val scrollable = focused
            .draggable(
                draggableState,
                ScrollCanDrag,
                orientation,
                enabled,
                interactionSource,
                startDragImmediately,
                DragStartedHandler(3, null),
                onDragStopped,
                false
            )
            .pointerInput(scrollingLogic, scrollConfig, MouseWheelScrollHandler(scrollConfig, scrollingLogic, null))
            .nestedScroll(nestedScrollConnection, nestedScrollDispatcher.value)
        // Only an enabled scrollable announces itself as a scroll container
        scrollable.then(if (enabled) ScrollableContainerProvider else Modifier)
    }
}
