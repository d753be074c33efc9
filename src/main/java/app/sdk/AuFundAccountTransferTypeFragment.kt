/*
 * Shows a screen for choosing how to fund an account, either instantly or by direct debit. Button
 * clicks go to this screen's own view model, which emits a description text and choice events.
 * Each choice, a boolean, is written into the shared view model owned by the parent fragment, and
 * then the screen closes. The screen's view model is started in onStart and stopped in onStop, so
 * it is active only while the screen is visible.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuFundAccountTransferTypeFragment : BaseFragment() {

    /**
     * The flow root's, so the chosen payment type stays available after this fragment is gone.
     */
    private val fragmentViewModel by viewModel<FundAccountSharedViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Koin scopes this to the fragment itself by default, so its state goes away with this screen,
     * unlike the shared one above.
     */
    private val viewModel by viewModel<FundAccountTransferTypeViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_au_fund_account_transfer_type, container, false)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, mirroring start running after super.onStart.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeButton = view.findViewById<View>(R.id.close_icon)
        val instantFundingButton = view.findViewById<View>(R.id.instant_funding)
        val instantFundingDescription = view.findViewById<TextView>(R.id.instant_funding_description)
        val directDebitButton = view.findViewById<View>(R.id.direct_debit)

        // Closing goes back without writing a choice, so the shared payment type keeps its
        // previous value.
        closeButton.setOnClickListener { handleBackPress() }
        instantFundingButton.setOnClickListener { viewModel.onInstantClicked() }
        directDebitButton.setOnClickListener { viewModel.onDirectDebitClicked() }

        ui(viewModel.description) { description ->
            instantFundingDescription.setText(description)
        }
        // The choice is stored in the shared view model before going back, so the amount screen
        // finds it set.
        ui(viewModel.events) { shouldFundInstantly ->
            fragmentViewModel.selectedPaymentTypeIsInstant.value = shouldFundInstantly
            // Runs after the shared value is set, so the previous screen already sees the new
            // choice.
            handleBackPress()
        }
    }
}
