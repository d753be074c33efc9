/*
 * Re-emits each selected list type as its enum ordinal, the same index its label has in
 * ListTypeLabelsFlow's list.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ListTypeOrdinalFlow(
    private val source: MutableStateFlow<JarOverviewViewModel.ListType>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect {
            collector.emit(it.ordinal)
        }
    }
}
