/*
 * Emits a list of localized titles, one for each Tab constant in declaration order, every time a
 * tab list arrives.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class TabTitlesCollector(
    private val downstream: FlowCollector<List<String>>,
    private val viewModel: DepositSweeperOverviewViewModel,
) : FlowCollector<List<Tab>> {
    override suspend fun emit(value: List<Tab>) {
        // The titles come from Tab.values() and not from the received list. Every tab therefore
        // gets a title, whatever the list contains.
        downstream.emit(Tab.values().map {
            when (it) {
                Tab.ACTIVE_SWEEPS -> viewModel.getStringRes(R.string.deposit_sweeper_list_type_active_sweeps)
                Tab.HISTORY -> viewModel.getStringRes(R.string.deposit_sweeper_list_type_active_history)
            }
        })
    }
}
