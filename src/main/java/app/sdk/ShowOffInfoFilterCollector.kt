/*
 * Lets a Boolean through only while the shared preference for the sweeper-off info is unset or
 * false. The flag is read again at every emission and is never cached here, and this class never
 * sets it.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ShowOffInfoFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: DepositSweeperOverviewViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!viewModel.prefs.getBoolean(
                "has_shown_deposit_sweeper_off_info_before",
                false
            )
        ) {
            downstream.emit(value)
        }
    }
}
