/*
 * Measures and places children as a stack, all overlapping inside one box sized to the largest
 * child and never smaller than the incoming minimum size. Children whose StackChildData sets
 * matchParent are measured after the others, at a fixed size equal to that box, so they fill
 * whatever the other children take up. Every child is positioned through placeInStack, using the
 * box size and the alignment. When unbounded is true, ordinary children keep the incoming
 * minimums; when it is false, they may measure smaller than those minimums.
 */
package app.sdk

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class StackMeasurePolicy(
    val alignment: Alignment,
    val unbounded: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // With no children, the layout takes the minimum size and places nothing.
        if (measurables.isEmpty()) {
            return layout(
                constraints.minWidth,
                constraints.minHeight,
                emptyMap()
            ) {}
        }

        // When unbounded is false, the minimums are dropped so a child may be smaller than the
        // box; the box itself is still grown back to the minimum below.
        val measureConstraints = if (unbounded) constraints else constraints.copy(minWidth = 0, minHeight = 0)

        if (measurables.size == 1) {
            val measurable = measurables[0]
            val childData = measurable.parentData as? StackChildData

            var width: Int
            var height: Int
            var placeable: Placeable

            // A lone matchParent child is forced to exactly the minimum size, since there is no
            // sibling to size the box from; with minWidth 0, for example, it gets zero width.
            if (childData?.matchParent == true) {
                width = constraints.minWidth
                height = constraints.minHeight
                placeable = measurable.measure(
                    Constraints.fixed(
                        constraints.minWidth,
                        constraints.minHeight
                    )
                )
            } else {
                placeable = measurable.measure(measureConstraints)
                // The box matches the child but never falls below the minimum: a 40x20 child under
                // a 100x0 minimum gives a 100x20 box.
                width = maxOf(constraints.minWidth, placeable.width)
                height = maxOf(constraints.minHeight, placeable.height)
            }

            return layout(
                width,
                height,
                emptyMap()
            ) {
                placeInStack(this, placeable, measurable, this@measure.layoutDirection, width, height, alignment)
            }
        } else {
            val measuredChildren = arrayOfNulls<Placeable>(measurables.size)
            // failed only records that at least one matchParent child was skipped and needs the
            // second pass.
            var failed = false
            var width = constraints.minWidth
            var height = constraints.minHeight

            // First pass: measure non-matchParent children
            for (index in measurables.indices) {
                val measurable = measurables[index]
                val childData = measurable.parentData as? StackChildData
                if (childData?.matchParent == true) {
                    failed = true
                } else {
                    val placeable = measurable.measure(measureConstraints)
                    measuredChildren[index] = placeable
                    if (placeable.width > width) width = placeable.width
                    if (placeable.height > height) height = placeable.height
                }
            }

            // In the second pass, matchParent children get the box size exactly: children of
            // 120x30 and 80x60 give a 120x60 box, so a matchParent child is measured at 120x60. An
            // Int.MAX_VALUE dimension gets a minimum of 0, because a minimum cannot be infinite.
            if (failed) {
                val innerConstraints = Constraints(
                    if (width == Int.MAX_VALUE) 0 else width,
                    width,
                    if (height == Int.MAX_VALUE) 0 else height,
                    height
                )
                for (index in measurables.indices) {
                    val measurable = measurables[index]
                    val childData = measurable.parentData as? StackChildData
                    if (childData?.matchParent == true) {
                        val placeable = measurable.measure(innerConstraints)
                        measuredChildren[index] = placeable
                    }
                }
            }

            return layout(
                width,
                height,
                emptyMap()
            ) {
                // Every slot is filled by now, because the first pass measured each
                // non-matchParent child and the second pass each matchParent one, so the cast
                // never sees null. Children are placed in list order, so later ones draw above
                // earlier ones.
                measuredChildren.forEachIndexed { index, placeable ->
                    placeInStack(
                        this,
                        placeable as Placeable,
                        measurables[index],
                        this@measure.layoutDirection,
                        width,
                        height,
                        alignment
                    )
                }
            }
        }
    }
}
