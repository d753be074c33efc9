/*
 * Collects a Unit flow and, on each emission, posts the localized account-added success message to
 * the view model's pull-refresh trigger.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectInJob(
    private val source: Flow<Unit>,
    private val owner: PulseTabViewModel,
) {
    class AccountAddedCollector(private val viewModel: PulseTabViewModel) : FlowCollector<Unit> {
        override suspend fun emit(itemNew: Unit) {
            viewModel.getString(R.string.pulse_tab_account_added_success_message).let { message ->
                viewModel.pullRefreshTrigger.post(message)
            }
        }
    }

    suspend fun run() {
        // This suspends until the source flow completes.
        source.collect(AccountAddedCollector(owner))
    }
}
