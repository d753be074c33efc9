/*
 * Flow adapter that unwraps each successful Int resource from the source and re-emits the bare Int
 * downstream. It emits exactly one value for each source value, in the collecting coroutine, with
 * nothing buffered.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HomeTabBadgeFlow(
    private val source: Flow<Resource.Success<Int>>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(HomeTabBadgeCollector(collector))
    }

    private class HomeTabBadgeCollector(
        private val downstream: FlowCollector<Int>,
    ) : FlowCollector<Resource.Success<Int>> {
        override suspend fun emit(value: Resource.Success<Int>) {
            downstream.emit(value.value)
        }
    }
}
