/*
 * Draws a draggable text-selection handle as a popup at the manager's start or end handle position
 * and attaches drag input to it. isHandleVisible maps the field's visible bounds to window
 * coordinates and checks whether the handle position lies inside them.
 */
package app.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun TextFieldSelectionHandle(
    isStartHandle: Boolean,
    direction: HandleDirection,
    manager: Refresher
) {
    // Keyed on isStartHandle and manager, so the same drag observer survives recomposition until
    // either changes.
    val modifier = remember(isStartHandle, manager) { HandleDragObserver(manager, isStartHandle) }
    val position = manager.handlePosition(isStartHandle)
    val pivotOffset = TextRanges.isReversed(manager.textValue().selection)
    DirectionalLayouts.DirectionalPopup(
        position,
        isStartHandle,
        direction,
        pivotOffset,
        PointerInputModifiers.pointerInput(ModifierChain.Empty, modifier) {
            ScopeBuilders.runInScope(DragGestureBlock(this, modifier, null))
        },
        null
    )
}

internal fun Refresher.isHandleVisible(isStartHandle: Boolean): Boolean {
    // With no layout coordinates yet, the handle counts as not visible.
    val layoutCoordinates = state?.layoutCoordinates ?: return false

    val bounds = LayoutBounds.visibleBounds(layoutCoordinates)
    val topLeft = layoutCoordinates.localToWindow(OffsetPacking.packOffset(bounds.left, bounds.top))
    val bottomRight = layoutCoordinates.localToWindow(OffsetPacking.packOffset(bounds.right, bounds.bottom))
    val left = OffsetComponents.x(topLeft)
    val top = OffsetComponents.y(topLeft)
    val right = OffsetComponents.x(bottomRight)
    val bottom = OffsetComponents.y(bottomRight)
    val position = handlePosition(isStartHandle)
    val x = OffsetComponents.x(position)

    // Both bounds are inclusive, so a handle exactly on an edge, e.g. x=100 with right=100, is
    // visible.
    if (left <= x && x <= right) {
        val y = OffsetComponents.y(position)
        if (top <= y && y <= bottom) {
            return true
        }
    }
    return false
}
