/*
 * Runs a withdrawal amount-entry screen: keyboard keys, three suggestion chips and account
 * controls push input into withdrawViewModel, and its flows are collected back into the views.
 * Three view models share the work: withdrawViewModel holds input and screen state,
 * transferViewModel belongs to the parent fragment and receives Submit or Cancel events and the
 * picked account, and connectionViewModel belongs to the host activity and receives posted
 * messages. Accounts reload on every start, and observation is launched once the view's lifecycle
 * reaches STARTED. Plaid Link is opened from a flow, and its result returns through
 * onActivityResult into withdrawViewModel.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.inputfield.TextInputFieldErrorIndicator
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer
import com.plaid.link.result.LinkResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawAmountInputFragment : BaseFragment() {

    /**
     * Resolved from the parent fragment's store, so this fragment must be nested in another
     * fragment. Any other fragment that uses the same owner gets this same instance.
     */
    private val transferViewModel by viewModel<ConfirmViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to the host activity, so any fragment of that activity sees the same instance.
     */
    private val connectionViewModel by activityViewModels<FundAccountViewModel>()
    private val withdrawViewModel by viewModel<WithdrawAmountInputViewModel>()

    /**
     * Built as property initializers, so both exist before any lifecycle callback runs.
     * accountPicker shows the combined error flow, and connectedAccountLauncher shows the error
     * flow that offers a retry.
     */
    private val accountPicker = ErrorDialogLauncher(this)
    private val connectedAccountLauncher = ErrorSnackBarLauncher(this)

    /**
     * Created on the first activity result. Its only use is in onActivityResult on the main
     * thread, so the unsynchronized lazy mode is enough. Success and exit go to withdrawViewModel.
     */
    private val plaidLinkResultHandler by lazy(LazyThreadSafetyMode.NONE) {
        LinkResultHandler(
            withdrawViewModel::onPlaidLinkSuccess,
            withdrawViewModel::onPlaidLinkExit
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded after the base class has seen it, so the outcome of a Plaid
        // Link flow opened below reaches the view model.
        plaidLinkResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_withdraw_amount_input, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so accounts are reloaded when the screen comes back from the
        // background or from Plaid Link.
        withdrawViewModel.loadAccounts()
    }

    override fun onStop() {
        // The view model is told about the stop before the base class finishes stopping.
        withdrawViewModel.onStopped()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationIcon: View = view.findViewById(R.id.navigation_icon)
        val amountInput: TextView = view.findViewById(R.id.amount_input)
        val clearInput: View = view.findViewById(R.id.clear_icon)
        val errorIndicator: TextInputFieldErrorIndicator = view.findViewById(R.id.error_indicator)
        val inlineErrorMessage: TextView = view.findViewById(R.id.error_message)
        val suggestionAmount1: TextView = view.findViewById(R.id.suggestion_1)
        val suggestionAmount2: TextView = view.findViewById(R.id.suggestion_2)
        val suggestionAmount3: TextView = view.findViewById(R.id.suggestion_3)
        val keyboard: CurrencyKeyboard = view.findViewById(R.id.keyboard)
        val addConnectedAccount: View = view.findViewById(R.id.add_connected_account)
        val targetsContainer: View = view.findViewById(R.id.targets_container)
        val selectableAccountContainer: TransferAmountInputContainer = view.findViewById(R.id.target_container_to)
        val selectedAccountContainer: TransferAmountInputContainer = view.findViewById(R.id.target_container_from)

        navigationIcon.setOnClickListener { withdrawViewModel.onBackButtonClick() }
        amountInput.setupAsAmountInput()

        (listOf(suggestionAmount1, suggestionAmount2, suggestionAmount3))
            .forEach { suggestionView ->
                val cornerRadius = resolveDimension(R.dimen.section_radius)
                suggestionView.clipToOutline = true
                // The rounded outline only clips because clipToOutline is set on the line above.
                suggestionView.outlineProvider = RoundedOutlineProvider(true, cornerRadius.toFloat())
                suggestionView.setOnClickListener {
                    // The tag holds the AmountSuggestion last emitted for this view by the
                    // suggestion collectors below. Its value replaces the whole current entry
                    // rather than appending to it.
                    withdrawViewModel.amountInput.setAmount((it.tag as AmountSuggestion).value)
                }
            }
        addConnectedAccount.clipToOutline = true
        addConnectedAccount.setOnClickListener {
            withdrawViewModel.addConnectedAccount()
        }
        // All keyboard edits go through withdrawViewModel.amountInput, and the label shown in
        // amountInput comes back through labelFlow.
        keyboard.onDigitClick = { withdrawViewModel.amountInput.appendDigit(digit = it) }
        keyboard.onDecimalClick = { withdrawViewModel.amountInput.appendDecimalDelimiter() }
        keyboard.onBackspaceClick = { withdrawViewModel.amountInput.deleteLast() }
        // The action key asks the view model to continue. Whether the key is enabled is driven by
        // nextButtonEnabledFlow.
        keyboard.onActionClick = { withdrawViewModel.onNextClicked() }
        // A long press on backspace empties the entry, the same as the clear icon.
        keyboard.onBackspaceLongClick = { withdrawViewModel.amountInput.clear() }
        // Asks the parent to show the account picker. The chosen account comes back through
        // pickedAccountFlow at the end of this method.
        selectableAccountContainer.setOnChangeButtonClickedListener { transferViewModel.navigation.tryEmit(ConfirmViewModel.Destination.Picker) }
        clearInput.setOnClickListener { withdrawViewModel.amountInput.clear() }

        // Tied to the view lifecycle, so it suspends while the view is below STARTED and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            withdrawViewModel.startObserving()
        }

        collectAsFlow(withdrawViewModel.labelFlow) { label ->
            amountInput.text = label
            // Uses invisible rather than gone, so the icon keeps its space while the label is
            // empty.
            clearInput.isInvisible = label.isEmpty()
        }

        // The whole suggestion is stored as the tag so the click listener above can read its
        // value.
        collectAsFlow(withdrawViewModel.suggestionAmount1Flow) {
            suggestionAmount1.text = it.label
            suggestionAmount1.tag = it
        }
        collectAsFlow(withdrawViewModel.suggestionAmount2Flow) {
            suggestionAmount2.text = it.label
            suggestionAmount2.tag = it
        }
        collectAsFlow(withdrawViewModel.suggestionAmount3Flow) {
            suggestionAmount3.text = it.label
            suggestionAmount3.tag = it
        }
        // The value from currencySymbolFlow is used as the keyboard's decimal delimiter key.
        collectAsFlow(withdrawViewModel.currencySymbolFlow) {
            keyboard.setDecimalDelimiter(it)
        }
        collectAsFlow(withdrawViewModel.nextButtonEnabledFlow) {
            keyboard.setActionButtonEnabled(it)
        }
        // withdrawInfoFlow feeds the selectable ("to") container, and targetAccountInfoFlow feeds
        // the selected ("from") container.
        collectAsFlow(withdrawViewModel.withdrawInfoFlow) {
            selectableAccountContainer.bind(
                withdrawViewModel.imageLoader,
                it.primaryText,
                it.secondaryText,
                it.directionText,
                it.icon,
                it.changeButtonVisible
            )
        }
        collectAsFlow(withdrawViewModel.targetAccountInfoFlow) {
            selectedAccountContainer.bind(
                withdrawViewModel.imageLoader,
                it.primaryText,
                it.secondaryText,
                it.directionText,
                it.icon,
                it.changeButtonVisible
            )
        }
        // Each container shows its own loading state: selectedAccountFlow drives one and
        // accountsFlow drives the other.
        collectAsFlow(withdrawViewModel.selectedAccountFlow) {
            selectedAccountContainer.setLoading(it)
        }
        collectAsFlow(withdrawViewModel.accountsFlow) { selectableAccountContainer.setLoading(it) }
        // The add-account button and the account containers are never visible together.
        collectAsFlow(withdrawViewModel.showAddAccountFlow) {
            addConnectedAccount.isVisible = it
            targetsContainer.isVisible = !it
        }
        collectAsFlow(withdrawViewModel.inlineErrorFlow) { message ->
            // Animate only the error indicator, ending any transition still running on the root.
            val sceneRoot = view as ViewGroup
            val transition = AutoTransition().apply {
                setOrdering(TransitionSet.ORDERING_TOGETHER)
                setDuration(200)
                addTarget(errorIndicator)
            }
            // Ending earlier transitions first stops quickly repeated error changes from stacking
            // animations. beginDelayedTransition then animates the changes made in the when block.
            TransitionManager.endTransitions(sceneRoot)
            TransitionManager.beginDelayedTransition(sceneRoot, transition)
            when (message) {
                // A null message clears the error. The amount goes back to purple and the
                // indicator is removed from the layout.
                null -> {
                    amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_purple))
                    selectedAccountContainer.setSecondaryTextHighlighted(false)
                    errorIndicator.visibility = View.GONE
                    inlineErrorMessage.isVisible = false
                }
                else -> {
                    inlineErrorMessage.isVisible = true
                    inlineErrorMessage.text = message
                    errorIndicator.isVisible = true
                    errorIndicator.playAnimation()
                    amountInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_red))
                    selectedAccountContainer.setSecondaryTextHighlighted(true)
                }
            }
        }
        // The title is posted to the activity-scoped view model instead of being shown here.
        collectAsFlow(withdrawViewModel.errorBottomsheetFlowState) { title ->
            connectionViewModel.postMessage(title)
        }
        collectAsFlow(withdrawViewModel.errorBottomsheetCombinedFlow) { error ->
            accountPicker.show(error, false)
        }
        // The retry action of this error calls onRetryClicked.
        collectAsFlow(withdrawViewModel.errorBottomsheetFlow) { error ->
            connectedAccountLauncher.show(error, withdrawViewModel::onRetryClicked)
        }
        // A single dialog is made for each view creation, and the boolean flow shows or dismisses
        // it.
        val loadingDialog = LoadingDialog.create(this)
        collectAsFlow(withdrawViewModel.fullscreenLoadingCombinedFlow) {
            when {
                it -> loadingDialog.show()
                else -> loadingDialog.dismiss()
            }
        }
        collectAsFlow(withdrawViewModel.navigationFlow) { request ->
            transferViewModel.request = request
            transferViewModel.events.post(ConfirmViewModel.Event.Submit)
        }
        collectAsFlow(withdrawViewModel.plaidOpenFlow) { plaidLinkHandler ->
            plaidLinkHandler.open(this)
        }
        collectAsFlow(withdrawViewModel.cancelFlow) {
            transferViewModel.events.post(ConfirmViewModel.Event.Cancel)
        }
        // Completes the picker round trip started by the change button: the account picked in the
        // parent becomes withdrawViewModel's target account.
        collectAsFlow(transferViewModel.pickedAccountFlow) { account -> withdrawViewModel.targetAccount.value = account }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
