/*
 * Shows a bottom sheet with transfer-in and transfer-out options, both forwarded to the
 * activity-scoped AppCoordinator. onCreateView inflates the layout. onViewCreated can then replace
 * the title from the arguments, and it wires each option to call its coordinator handler and then
 * close the sheet.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FundAccountDirectionBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so the clicks reach the coordinator instance the activity
     * itself holds.
     */
    private val viewModel by activityViewModels<AppCoordinator>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_au_fund_account_direction_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.run {
            val args = arguments
            // Without a title argument the layout's own text stays. The value is an int passed to
            // setText(Int), so it must be a string resource id.
            if (args != null && args.containsKey("title")) {
                findViewById<TextView>(R.id.title).setText(args.getInt("title"))
            }
            // The handler runs before dismiss, so the coordinator is told of the choice before the
            // sheet closes.
            findViewById<View>(R.id.transfer_in).setOnClickListener { viewModel.onTransferInClick(); dismiss() }
            findViewById<View>(R.id.transfer_out).setOnClickListener { viewModel.onTransferOutClick(); dismiss() }
        }
    }
}
