package app.sdk

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.geometry.Rect

/**
 * Holds the scroll offset of content inside a container along one orientation.
 */
class ScrollOffsetState @JvmOverloads constructor(
  initialOrientation: Orientation = Orientation.Vertical,
  initialOffset: Float = 0f,
) {

  /**
   * neverEqualPolicy makes every write notify readers, even when the value is unchanged.
   */
  private val offset = mutableStateOf(initialOffset, neverEqualPolicy())
  private val size = mutableStateOf(0f, neverEqualPolicy())

  private val orientation = mutableStateOf(initialOrientation, neverEqualPolicy())

  /**
   * The offset of the contents from the start of the container.
   */
  fun getOffset(): Float = offset.value

  private var lastBounds: Rect = Rect.Zero
  private var lastUpdateTime: Long = TimeUnset.value

  fun updateBounds(
    layoutOrientation: Orientation,
    contentBounds: Rect,
    minSize: Int,
    maxSize: Int,
  ) {
    // Scrollable range, e.g. maxSize 500 and minSize 300 give 200.
    val size = (maxSize - minSize).toFloat()
    this.size.value = size

    // If the content didn't move, only keep the offset within range.
    val lastBounds = lastBounds
    // Only the origin is compared, so a resize at the same position only clamps the offset.
    if (contentBounds.left == lastBounds.left && contentBounds.top == lastBounds.top) {
      offset.value = getOffset().coerceIn(0f, size)
      return
    }

    this.lastBounds = contentBounds

    val isVertical = layoutOrientation == Orientation.Vertical

    val newStart = if (isVertical) contentBounds.top else contentBounds.left
    val newEnd = if (isVertical) contentBounds.bottom else contentBounds.right
    val offsetStart = getOffset()

    // Example: offset 0, minSize 300, content from 250 to 400 ends past 300, so the delta is 100
    // and the offset becomes 100 before clamping.
    val newOffsetDelta =
      when {
        // The content ends past the visible end: scroll so that its end is visible.
        newEnd > offsetStart + minSize ->
          newEnd - (offsetStart + minSize)

        // The content starts before the visible start and is larger than the container.
        newStart < offsetStart && newEnd - newStart > minSize -> newEnd - (offsetStart + minSize)
        // The content starts before the visible start and fits: scroll to its start.
        newStart < offsetStart && newEnd - newStart <= minSize -> newStart - offsetStart
        else -> 0f
      }

    offset.value = getOffset() + newOffsetDelta

    // Keep the offset within the scrollable range.
    offset.value = getOffset().coerceIn(0f, size)
  }

  companion object {
    /**
     * Saves only the offset and orientation. The size and last bounds start empty until the next
     * updateBounds.
     */
    val Saver: Saver<ScrollOffsetState, *> = listSaver<ScrollOffsetState, Any>(
      save = { listOf(it.getOffset(), it.orientation.value == Orientation.Vertical) },
      restore = { restored ->
        ScrollOffsetState(
          if (restored[1] as Boolean) Orientation.Vertical else Orientation.Horizontal,
          restored[0] as Float,
        )
      },
    )
  }
}
