/*
 * Turns a first visible index, an item block size and a visible count into an index range, and
 * keeps a Compose state updated with it. snapshotFlow reruns the calculator whenever snapshot
 * state it reads changes, and emits only ranges that differ from the last one.
 */
package app.sdk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.FlowCollector

// Called from rememberLazyNearestItemsRangeState. Observes the nearest items range and writes
// each new range into the given state.
@Suppress("CallToSuspendFunction")
suspend
fun collectRange(
    firstVisible: Function0<Int>,
    itemSize: Function0<Int>,
    visibleItems: Function0<Int>,
    rangeState: MutableState<IntRange>,
) {
    snapshotFlow(NearestItemsRangeCalculator(firstVisible, itemSize, visibleItems))
        .collect(RangeStateCollector(rangeState))
}

private class NearestItemsRangeCalculator(
    private val firstVisible: Function0<Int>,
    private val itemSize: Function0<Int>,
    private val visibleItems: Function0<Int>,
) : Lambda<IntRange>(0), () -> IntRange {
    override operator fun invoke(): IntRange {
        val first = firstVisible()
        val size = itemSize()
        val items = visibleItems()
        // Rounds first down to a multiple of size, then pads each side by items. With first 23,
        // size 10 and items 5, this gives 20 and 30, so the range is 15 until 35.
        val startIndex = (first / size) * size
        val endIndex = startIndex + size
        // Coerce the start of the range to 0.
        return maxOf(startIndex - items, 0) until endIndex + items
    }
}

private class RangeStateCollector(
    private val state: MutableState<IntRange>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.value = value as IntRange
    }
}
