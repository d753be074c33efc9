/*
 * Turns the tab list state into localized tab titles, which are rebuilt each time the state flow
 * emits a new list.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class TabTitlesFlow(
    private val source: MutableStateFlow<List<Tab>>,
    private val viewModel: DepositSweeperOverviewViewModel,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(TabTitlesCollector(collector, viewModel))
    }
}
