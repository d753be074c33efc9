/*
 * Shows a transfer summary screen with amount, sender, received amount, arrival time and fee rows,
 * lets the user confirm, and then switches to a success state. Transfer details come from a view
 * model shared with the parent fragment and are passed once as Koin parameters to this screen's
 * own view model. onViewCreated sets fixed texts once and binds every changing value through
 * collectIn blocks. The view model is started in onStart and stopped in onStop, and closing the
 * flow is signalled through sharedViewModel.closeEvent.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageToolbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AuFundAccountConfirmationFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so sibling screens see the same instance;
     * requireParentFragment throws IllegalStateException if this fragment is not nested in another
     * fragment.
     */
    private val sharedViewModel: FundAccountSharedViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * The same fundingAccount is passed twice with safe casts, so the view model gets it in
     * whichever slot matches its type and null in the other; a type matching neither arrives as
     * two nulls.
     */
    private val viewModel: AuFundAccountConfirmationViewModel by viewModel {
        // Arguments are read once, when viewModel is first used, so the shared view model must
        // already hold the bank and amount. A null amount throws IllegalStateException here, and
        // later changes to transferAmount are not seen.
        parametersOf(
            sharedViewModel.isWithdrawal,
            sharedViewModel.selectedPaymentTypeIsInstant.value,
            sharedViewModel.fundingAccount as? AccountItem,
            sharedViewModel.fundingAccount as? BankContact,
            requireNotNull(sharedViewModel.transferAmount.value),
        )
    }

    /**
     * Used for the two fee info taps and for every value emitted by errorState.
     */
    private val dialogLauncher = ErrorDialogLauncher(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.frag_au_fund_account_confirmation, container, false)

    override fun onStart() {
        super.onStart()
        // Runs again each time the fragment returns to the foreground, paired with stop below.
        viewModel.start()
    }

    override fun onStop() {
        // Called before super.onStop so the view model is stopped while the fragment is still in
        // the started state.
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<PageToolbar>(R.id.toolbar)
        val summaryAmount = view.findViewById<TextView>(R.id.summary_text_amount)
        val summaryAmountPrefix = view.findViewById<TextView>(R.id.summary_text_amount_prefix)
        val summaryReceiverPrefix = view.findViewById<TextView>(R.id.summary_text_to_target_prefix)
        val senderIcon = view.findViewById<ImageView>(R.id.summary_from_target_icon)
        val senderName = view.findViewById<TextView>(R.id.summary_text_from_target)
        val summarySenderTitle = view.findViewById<TextView>(R.id.summary_text_from_target_prefix)
        val summaryReceiverName = view.findViewById<TextView>(R.id.summary_text_to_target)
        val summaryReceiverAmount = view.findViewById<TextView>(R.id.summary_receive)
        val arrivalPrefix = view.findViewById<TextView>(R.id.summary_text_arrival)
        val arrivalSub = view.findViewById<TextView>(R.id.arrival)
        val feesRoot = view.findViewById<View>(R.id.fees)
        val taxFormAmount = view.findViewById<TextView>(R.id.fee_tax_form)
        val fundingAmount = view.findViewById<TextView>(R.id.fee_funding)
        val taxFormInfo: View = view.findViewById<TextView>(R.id.fee_tax_form_label)
        val fundingInfo: View = view.findViewById<TextView>(R.id.fee_funding_label)
        val confirmButton = view.findViewById<MorphingLoadingButton>(R.id.confirm_button)
        val confirmSummary = view.findViewById<TextView>(R.id.success_text)
        val returnToStart = view.findViewById<View>(R.id.success_close_button)
        // Icon, value, label and line are grouped so one boolean shows or hides the whole fee row.
        val taxFormDependants = listOf(
            R.id.fee_tax_form,
            R.id.fee_tax_form_icon,
            R.id.fee_tax_form_label,
            R.id.fee_tax_form_line,
        ).map { view.findViewById<View>(it) }
        val fundingDependants = listOf(
            R.id.fee_funding,
            R.id.fee_funding_icon,
            R.id.fee_funding_label,
            R.id.fee_funding_line,
        ).map { view.findViewById<View>(it) }
        val shimmerDependants = listOf(
            R.id.shimmer_summary_amount,
            R.id.shimmer_summary_receive,
            R.id.shimmer_fees,
        ).map { view.findViewById<View>(it) }
        // Recolored together whenever textColorLiveEvent emits a color.
        val summaryTexts = listOf(summaryAmount, summaryReceiverName, senderName, summaryReceiverAmount, arrivalPrefix)

        toolbar.setNavigationClickListener { handleBackPress() }
        confirmButton.setOnClickListener {
            hideKeyboard(view)
            // confirm is called inside a coroutine on the fragment's lifecycleScope, so a confirm
            // still running is cancelled when the fragment is destroyed, not just its view.
            lifecycleScope.launch {
                viewModel.confirm()
            }
        }
        returnToStart.setOnClickListener { sharedViewModel.closeEvent.post(Unit) }
        taxFormInfo.setOnClickListener { dialogLauncher.show(viewModel.withdrawalFeeErrorMessage) }
        fundingInfo.setOnClickListener { dialogLauncher.show(viewModel.depositFeeExplanation) }

        // While true, the received amount keeps its layout space but is hidden (isInvisible) and
        // the shimmer placeholders show; false reverses both.
        collectIn(viewModel.refreshSubject2) {
            summaryReceiverAmount.isInvisible = it
            shimmerDependants.forEach { view -> view.isVisible = it }
        }
        // The confirm button stays disabled until the view model reports a quote.
        collectIn(viewModel.hasQuoteLiveEvent2) { confirmButton.isEnabled = it }
        collectIn(viewModel.textColorLiveEvent) { summaryTexts.forEach { view -> view.setTextColor(it) } }
        // These texts are read once when the view is created and are not updated if the view model
        // changes them later.
        summaryReceiverPrefix.text = viewModel.summaryPrefixText
        summaryAmountPrefix.text = viewModel.amountLabelText
        collectIn(viewModel.amountTextFlow) { summaryAmount.text = it }
        summarySenderTitle.text = viewModel.directionLabelText
        senderName.text = viewModel.accountNameText
        // The icon is reloaded through the view model's imageLoader for each value accountIcon
        // emits.
        collectIn(viewModel.accountIcon) { senderIcon.loadIcon(it, viewModel.imageLoader) }
        collectIn(viewModel.feeTextFlow) { summaryReceiverAmount.text = it }
        arrivalPrefix.text = viewModel.arrivalMessage
        arrivalSub.text = viewModel.arrivalTimeText
        // Hides or shows the whole fee section; the two per-row flags below apply only inside it.
        collectIn(viewModel.withdrawalNoticeFlow) { feesRoot.isVisible = it }
        collectIn(viewModel.hasSourceAmountFlow) { taxFormDependants.forEach { view -> view.isVisible = it } }
        collectIn(viewModel.sourceAmountFlow) { taxFormAmount.text = it }
        collectIn(viewModel.hasTargetAmountFlow) { fundingDependants.forEach { view -> view.isVisible = it } }
        collectIn(viewModel.targetAmountFlow) { fundingAmount.text = it }
        collectIn(viewModel.errorState) { dialogLauncher.show(it) }
        // Shows the button's loading state while a submission is in flight.
        collectIn(viewModel.isSubmitting) { confirmButton.setLoading(it) }
        // The emitted value is ignored, so any emission switches to the success state. The toolbar
        // listener is replaced, so after this the navigation icon closes the flow instead of
        // calling handleBackPress, the same as the close button.
        collectIn(viewModel.isProcessingLiveEvent2) {
            confirmButton.startLoadingAnimation()
            confirmButton.hide()
            returnToStart.isVisible = true
            confirmSummary.isVisible = true
            toolbar.setNavigationIcon(R.drawable.ic_nav_close)
            toolbar.setNavigationClickListener { sharedViewModel.closeEvent.post(Unit) }
        }
    }
}
