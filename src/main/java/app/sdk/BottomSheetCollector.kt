/*
 * Turns every Boolean that reaches it into the same turned-on info sheet, whatever the value is.
 * The sheet's strings are resolved through the view model at each emission. Whether a sheet
 * appears at all is decided by the upstream filters.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class BottomSheetCollector(
    private val downstream: FlowCollector<InfoSheetContent>,
    private val viewModel: DepositSweeperOverviewViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        downstream.emit(
            InfoSheetContent(
                viewModel.getStringRes(R.string.salary_sweeper_on_bottomsheet_title),
                viewModel.getStringRes(R.string.deposit_sweeper_on_bottom_sheet_description),
                viewModel.getStringRes(R.string.got_it),
                "deposit_sweeper_turned_on",
                null,
                assetRes = R.raw.autopilot_on_bottomsheet_icon,
            )
        )
    }
}
