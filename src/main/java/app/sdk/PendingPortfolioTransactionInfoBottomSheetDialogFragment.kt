/*
 * Shows a bottom sheet that explains the steps of a pending portfolio transaction. Its view model
 * is built from a debit flag read from the fragment arguments and supplies three step texts, which
 * are bound once the view exists. onViewStart and onViewStop bracket the visible period, and the
 * got-it button only dismisses the sheet.
 */
package app.sdk
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R

class PendingPortfolioTransactionInfoBottomSheetDialogFragment : BaseBottomSheetFragment() {

    private val viewModel by viewModel<PendingTransactionViewModel>(
        parameters = ({
            // requireArguments throws if the sheet has no arguments bundle, and a missing is_debit
            // key reads as false.
            requireArguments().run {
                parametersOf(
                    getBoolean(ARG_IS_DEBIT)
                )
            }
        })
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_pending_portfolio_transaction_info_bottomsheet, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewStart()
    }

    override fun onStop() {
        // Stopped before super.onStop, in the reverse order of the start call.
        viewModel.onViewStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stepOne = view.findViewById<TextView>(R.id.description_step_1)
        val stepTwo = view.findViewById<TextView>(R.id.description_step_2)
        val stepThree = view.findViewById<TextView>(R.id.description_step_3)
        view.findViewById<View>(R.id.got_it).setOnClickListener { dismiss() }
        ui(viewModel.stepOneDescription) { stepOne.setText(it) }
        ui(viewModel.stepTwoDescription) { stepTwo.setText(it)}
        ui(viewModel.stepThreeDescription) { stepThree.setText(it)}
    }

    companion object {
        private const val ARG_IS_DEBIT = "is_debit"
    }
}
