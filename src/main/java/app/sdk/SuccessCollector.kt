/*
 * On each emitted Unit, posts the connected-account success string to the view model's
 * errorBottomsheetFlow.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class SuccessCollector(private val viewModel: FundAccountConnectedAccountEntryViewModel) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.errorBottomsheetFlow.post(viewModel.getString(R.string.fund_account_connected_account_added_success_message))
    }
}
