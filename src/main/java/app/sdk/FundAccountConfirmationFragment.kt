/*
 * Shows the review step of a fund-account deposit and turns it into a success state once the
 * deposit is made. The screen reads the pending request from the parent fragment's coordinator and
 * hands it to its own view model. It binds that view model's text and state flows to the summary
 * views, and posts navigation events back to the coordinator. The view model is started in onStart
 * and stopped in onStop, so its work runs only while the screen is visible.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The fund-account flow's review step: the deposit the entry screen asked for, its source and
 * arrival; confirming makes it, and Done goes on to the flow's success screen.
 */
class FundAccountConfirmationFragment : BaseFragment() {

    /**
     * Owned by the parent fragment, so every step of the flow shares this coordinator;
     * requireParentFragment throws if the screen is shown on its own.
     */
    private val navigationViewModel: DirectDepositViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Built lazily on first access, so transferRequest is read only then; if the earlier step left
     * it null, checkNotNull throws IllegalStateException.
     */
    private val confirmationViewModel: FundAccountConfirmationViewModel by viewModel {
        parametersOf(checkNotNull(navigationViewModel.transferRequest))
    }

    private val errorLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_fund_account_confirmation, container, false)

    override fun onStart() {
        super.onStart()
        confirmationViewModel.start()
    }

    override fun onStop() {
        confirmationViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val confirmButton = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
        val doneButton = view.findViewById<GhostButton>(R.id.success_close_button)
        val successText = view.findViewById<TextView>(R.id.success_text)
        val feeText = view.findViewById<TextView>(R.id.summary_text_fee)

        // The back arrow posts the entry step as a destination instead of popping the back stack,
        // so the coordinator decides where back goes.
        toolbar.setNavigationClickListener { navigationViewModel.navigationEvents.post(DirectDepositViewModel.Destination.ConnectedAccountEntry) }
        confirmButton.setOnClickListener { confirmationViewModel.onConfirmClicked() }
        doneButton.setOnClickListener {
            navigationViewModel.navigationEvents.post(DirectDepositViewModel.Destination.Success(FUND_REQUEST_TYPE))
        }
        // Lazy values, read once when the view is created rather than collected.
        view.findViewById<ImageView>(R.id.summary_from_target_icon).loadIcon(confirmationViewModel.cardIconLazy.value, confirmationViewModel.imageLoader)
        view.findViewById<ImageView>(R.id.summary_to_target_icon).loadIcon(confirmationViewModel.transferIconLazy.value, confirmationViewModel.imageLoader)
        successText.text = confirmationViewModel.successMessageLazy.value

        collectIn(confirmationViewModel.amountTextFlow) { view.findViewById<TextView>(R.id.summary_text_amount).text = it }
        collectIn(confirmationViewModel.cardPrefixFlow) { view.findViewById<TextView>(R.id.summary_text_from_target_prefix).text = it }
        collectIn(confirmationViewModel.cardValueTextFlow) { view.findViewById<TextView>(R.id.summary_text_from_target).text = it }
        collectIn(confirmationViewModel.accountPrefixFlow) { view.findViewById<TextView>(R.id.summary_text_to_target_prefix).text = it }
        collectIn(confirmationViewModel.appAccountLabelFlow) { view.findViewById<TextView>(R.id.summary_text_to_target).text = it }
        collectIn(confirmationViewModel.arrivalTextFlow) { view.findViewById<TextView>(R.id.summary_text_arrival).text = it }
        // The fee row is only ever made visible here, so it keeps the layout's visibility until
        // the first fee text arrives.
        collectIn(confirmationViewModel.instantFeeTextFlow) {
            feeText.isVisible = true
            feeText.text = getString(R.string.fund_account_confirmation_fee_template, it)
        }
        collectIn(confirmationViewModel.isLoading) { confirmButton.setLoading(it) }
        collectIn(confirmationViewModel.canSubmit) { confirmButton.isEnabled = it }
        collectIn(confirmationViewModel.errorEventsFlow) { errorLauncher.show(it) }
        // Once the submit completes, confirm and the toolbar with its back arrow are hidden and
        // the success text and Done are shown, so the only way on is the Success destination.
        collectIn(confirmationViewModel.submitCompletedSignal) {
            confirmButton.isVisible = false
            toolbar.isVisible = false
            successText.isVisible = true
            doneButton.isVisible = true
        }
    }

    companion object {
        /** The deposit sweep type a deposit into the account counts as (the success screen offers to sweep it). */
        const val FUND_REQUEST_TYPE = "other"
    }
}
