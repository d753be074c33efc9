/*
 * Lets the user enter a transfer amount on a custom currency keyboard or pick one of three
 * suggested amounts, and choose or add a connected funding account before moving on to
 * confirmation. The fragment holds no amount logic: key presses and clicks go to
 * FundAccountConnectedAccountEntryViewModel, and its flows and events are bound back onto the
 * views in onViewCreated. Navigation, the chosen account and the finished transfer request pass
 * through a DirectDepositViewModel shared with the parent fragment. Plaid Link results come back
 * through onActivityResult and are sent to the entry view model's success and exit callbacks. The
 * entry view model is started in onStart and stopped in onStop.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.transfer.TransferAmountInputContainer
import com.plaid.link.result.LinkResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class FundAccountConnectedAccountEntryFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so every screen of the flow under that parent shares one
     * navigation state, transfer request and current account. requireParentFragment throws if this
     * fragment is not hosted inside another fragment.
     */
    private val navigationViewModel by viewModel<DirectDepositViewModel>(ownerProducer = { requireParentFragment() })

    private val connectedAccountViewModel by viewModel<FundAccountConnectedAccountEntryViewModel>()

    private val entryAdapter = ErrorDialogLauncher(this)

    private val contentHandler = ErrorSnackBarLauncher(this)

    /**
     * Built on first use in onActivityResult, with no locking, so it assumes access from one
     * thread; the method references bind to the view model when the handler is first created.
     */
    private val linkResultHandler by lazy(LazyThreadSafetyMode.NONE) {
        LinkResultHandler(
            connectedAccountViewModel::onPlaidLinkSuccess,
            connectedAccountViewModel::onPlaidLinkExit
        )
    }

    /**
     * Enabled from creation and registered against the view lifecycle at the end of onViewCreated,
     * so the dispatcher removes it when the view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With no earlier screen of the flow to go back to, back goes to the parent's
            // navigateBack, which closes the flow, instead of this screen's own handler.
            if (!canNavigateBack()) {
                navigationViewModel.navigateBack()
            } else {
                handleBackPress()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on without checking the request code, so any matching of Plaid
        // Link results is left to the handler.
        linkResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_fund_account_connected_account_entry, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop in onStop, so the view model only runs while the fragment is visible.
        connectedAccountViewModel.start()
    }

    override fun onStop() {
        // Stops the view model before the base class handles onStop, the reverse of the order used
        // in onStart.
        connectedAccountViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backButton = view.findViewById<View>(R.id.navigation_icon)
        val amountInput = view.findViewById<TextView>(R.id.amount_input)
        val clearIcon = view.findViewById<View>(R.id.clear_icon)
        val suggestedAmount1 = view.findViewById<TextView>(R.id.suggestion_1)
        val suggestedAmount2 = view.findViewById<TextView>(R.id.suggestion_2)
        val suggestedAmount3 = view.findViewById<TextView>(R.id.suggestion_3)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)
        val addConnectedAccount = view.findViewById<View>(R.id.add_connected_account)
        val targetAccountContainer = view.findViewById<TransferAmountInputContainer>(R.id.target_container)

        // The toolbar button always calls handleBackPress directly and never checks whether
        // the flow has an earlier screen, unlike the system back callback.
        backButton.setOnClickListener { handleBackPress() }
        AmountInputHelper.attach(amountInput)

        listOf(suggestedAmount1, suggestedAmount2, suggestedAmount3).forEach { suggestedAmount ->
            suggestedAmount.clipToOutline = true
            // The outline provider rounds the corners with the section radius, and clipToOutline
            // makes the view clip its drawing to that shape.
            suggestedAmount.outlineProvider = RoundedOutlineProvider(true, resolveDimension(R.dimen.section_radius).toFloat())
            suggestedAmount.setOnClickListener { suggestedAmountView ->
                val snapshot = suggestedAmountView.tag as AmountSuggestion
                connectedAccountViewModel.onSuggestedAmountClicked(snapshot)
            }
        }
        // No provider is set here, so clipping uses the view's default outline, which comes from
        // its background.
        addConnectedAccount.clipToOutline = true
        addConnectedAccount.setOnClickListener { connectedAccountViewModel.addConnectedAccountClicked() }

        // Keyboard edits change amountInputState directly; the text field only changes when
        // formattedAmountFlow emits the new formatted value.
        keyboard.onDigitClick = { connectedAccountViewModel.amountInputState.appendDigit(it) }
        // A long press on backspace empties the whole amount, the same as the clear icon.
        keyboard.onBackspaceLongClick = { connectedAccountViewModel.amountInputState.clear() }
        keyboard.onActionClick = { connectedAccountViewModel.onNextClicked() }
        keyboard.onDecimalClick = { connectedAccountViewModel.amountInputState.appendDecimalDelimiter() }
        keyboard.onBackspaceClick = { connectedAccountViewModel.amountInputState.deleteLast() }

        // Opens the account picker through the shared view model; the chosen account comes back
        // through currentAccountEvent, bound near the end of this method.
        targetAccountContainer.setOnChangeButtonClickedListener { navigationViewModel.navigationEvents.post(DirectDepositViewModel.Destination.AccountPicker) }

        clearIcon.setOnClickListener { connectedAccountViewModel.amountInputState.clear() }

        // Bind the formatted amount state; the clear icon keeps its space while hidden.
        bindLifecycle(connectedAccountViewModel.formattedAmountFlow) { formattedAmount ->
            amountInput.text = formattedAmount
            clearIcon.isInvisible = formattedAmount.isEmpty()
        }

        // Bind the first suggested amount state.
        bindLifecycle(connectedAccountViewModel.firstSuggestedAmountFlow) { snapshot ->
            suggestedAmount1.text = snapshot.label
            // Stores the snapshot on the view so the click listener above can read it back.
            suggestedAmount1.tag = snapshot
        }

        // Bind the second suggested amount state.
        bindLifecycle(connectedAccountViewModel.secondSuggestedAmountFlow) { snapshot ->
            suggestedAmount2.text = snapshot.label
            suggestedAmount2.tag = snapshot
        }

        // Bind the third suggested amount state.
        bindLifecycle(connectedAccountViewModel.thirdSuggestedAmountFlow) { snapshot ->
            suggestedAmount3.text = snapshot.label
            suggestedAmount3.tag = snapshot
        }

        // Bind the decimal delimiter.
        bindLifecycle(connectedAccountViewModel.decimalFlow) { decimal ->
            keyboard.setDecimalDelimiter(decimal)
        }

        // Bind the action button state.
        bindLifecycle(connectedAccountViewModel.actionButtonFlow) { enabled ->
            keyboard.setActionButtonEnabled(enabled)
        }

        // Bind the target account info state.
        bindLifecycle(connectedAccountViewModel.targetAccountInfoFlow) { info ->
            targetAccountContainer.bind(
                connectedAccountViewModel.imageLoader,
                info.name,
                info.subtitle,
                getString(R.string.fund_account_connected_account_from),
                info.icon,
                info.isChangeButtonVisible
            )
        }

        // Bind the target account loading flow.
        bindLifecycle(connectedAccountViewModel.targetAccountLoadingFlow) { loading ->
            targetAccountContainer.setLoading(loading)
        }

        // Toggle between the add account view and the target account container.
        bindLifecycle(connectedAccountViewModel.modeFlow) { showAddAccount ->
            addConnectedAccount.isVisible = showAddAccount
            // The two views always have opposite visibility, so only one of them shows at a time.
            targetAccountContainer.isVisible = !showAddAccount
        }

        // Bind the error message event.
        bindLifecycle(connectedAccountViewModel.errorMessageEvent) { error ->
            contentHandler.show(error, connectedAccountViewModel::onRetryClicked)
        }

        // Bind the verification error event.
        bindLifecycle(connectedAccountViewModel.verificationErrorEvent) { error ->
            entryAdapter.show(error, false)
        }

        // Create a new LoadingDialog for the plaid loading state.
        val loadingDialog = LoadingDialog.create(this)

        // Bind the plaid loading flow.
        bindLifecycle(connectedAccountViewModel.plaidLoadingFlow) { showLoading ->
            if (showLoading) {
                // One dialog instance serves every emission, so show and dismiss always act on the
                // same dialog.
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        // Bind the connected account event.
        bindLifecycle(connectedAccountViewModel.connectedAccountEvent) { request ->
            navigationViewModel.transferRequest = request
            // The request is stored before Confirmation is posted, so the confirmation screen can
            // read it from the shared view model when it opens.
            navigationViewModel.navigationEvents.post(DirectDepositViewModel.Destination.Confirmation)
        }

        // Bind the open link event.
        bindLifecycle(connectedAccountViewModel.openLinkEvent) { handler ->
            handler.open(this@FundAccountConnectedAccountEntryFragment)
        }

        // Bind the current account event.
        bindLifecycle(navigationViewModel.currentAccountEvent) { account ->
            connectedAccountViewModel.selectedAccount.value = account
        }

        // Register a callback for back press events.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    companion object {

        const val INDEX = 0
    }
}
