/*
 * Maps each Constraints value to a LayoutSize and drops any with zero width or zero height. A
 * bounded side becomes Pixels of its size, and an unbounded side becomes Undefined.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConstraintsSizeFlow(val source: Flow<Constraints>) : Flow<LayoutSize> {
    override suspend fun collect(collector: FlowCollector<LayoutSize>) {
        source.collect { constraints ->
            val layoutSize = if (Constraints.width(constraints.value) == 0 || Constraints.height(constraints.value) == 0) {
                null
            } else {
                val width = if (Constraints.hasBoundedWidth(constraints.value)) {
                    Dimension.Pixels(Constraints.width(constraints.value))
                } else {
                    Dimension.Undefined
                }
                val height = if (Constraints.hasBoundedHeight(constraints.value)) {
                    Dimension.Pixels(Constraints.height(constraints.value))
                } else {
                    Dimension.Undefined
                }
                LayoutSize(width, height)
            }
            if (layoutSize != null) {
                collector.emit(layoutSize)
            }
        }
    }
}
