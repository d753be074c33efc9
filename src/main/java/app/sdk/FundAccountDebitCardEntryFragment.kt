/*
 * Lets the user enter an amount to fund the account from a debit card, pick the card through a
 * Stripe PaymentSession, and pass a valid instant payment on to the parent flow. Keyboard and
 * button taps go into FundAccountDebitCardEntryViewModel's keypad and handlers, and its flows are
 * collected back into text, colors, visibility and keyboard state. When the action key passes the
 * limit check, a PayoutOption.InstantPayment is posted on this screen's navigation events, then
 * stored on the parent-scoped DirectDepositViewModel, which is told to show Confirmation. Card
 * selection results come in through onActivityResult, and the session's listener writes the chosen
 * method back into the view model.
 */
package app.sdk

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.inputfield.TextInputFieldErrorIndicator
import com.minolia.douughapp.widget.keyboard.CurrencyKeyboard
import com.minolia.douughapp.widget.loading.InlineLoadingIndicator
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.PaymentSessionData
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Must be hosted inside a parent fragment, because the shared view model is looked up with
 * requireParentFragment on first use.
 */
class FundAccountDebitCardEntryFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so this screen shares transferRequest and navigation with the
     * other screens of the flow; the lazy value is created without synchronization, so the first
     * read must not race across threads.
     */
    private val entryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DirectDepositViewModel>(ownerProducer = { requireParentFragment() })
    }

    /**
     * Scoped to this fragment; it holds the keypad, limits, fee, selected card and every flow this
     * screen renders.
     */
    private val fundingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FundAccountDebitCardEntryViewModel>()
    }

    /**
     * Stays null until the config collector in onViewCreated creates it; onActivityResult and the
     * events collector both go through it.
     */
    private var paymentSession: PaymentSession? = null

    /**
     * Starts enabled. While the flow holds an earlier screen to go back to, back presses step within
     * the flow. Otherwise the shared view model closes the flow.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                !canNavigateBack() -> {
                    entryViewModel.navigateBack()
                }

                else -> {
                    this@FundAccountDebitCardEntryFragment.handleBackPress()
                }
            }
        }
    }

    /**
     * Passes every activity result to the session so it can pick up the card chosen on the Stripe
     * selection screen; the safe call drops results that arrive before a session exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        paymentSession?.handlePaymentData(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.frag_fund_account_debit_card_entry,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        fundingViewModel.start()
    }

    override fun onStop() {
        // Called before super so the view model stops while the fragment is still in the started
        // state, mirroring start in onStart.
        fundingViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        navigationIcon.setOnClickListener { handleBackPress() }
        val amountInput = view.findViewById<TextView>(R.id.amount_input)
        val clearIcon = view.findViewById<View>(R.id.clear_icon)
        val errorIndicator =
            view.findViewById<TextInputFieldErrorIndicator>(R.id.error_indicator)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)
        val selectedCardContainer = view.findViewById<View>(R.id.selected_card_container)
        val selectedCard = view.findViewById<TextView>(R.id.selected_card)
        val selectedCardLoadingIndicator =
            view.findViewById<InlineLoadingIndicator>(R.id.selected_card_loading_indicator)
        val selectedCardChangeLink = view.findViewById<TextView>(R.id.selected_card_change_link)
        val feeContainer = view.findViewById<ViewGroup>(R.id.fee_info_container)
        val feeInfo = view.findViewById<TextView>(R.id.transfer_fee_value)
        val actionButton1 = view.findViewById<TextView>(R.id.suggestion_1)
        val actionButton2 = view.findViewById<TextView>(R.id.suggestion_2)
        val actionButton3 = view.findViewById<TextView>(R.id.suggestion_3)
        val keyboard = view.findViewById<CurrencyKeyboard>(R.id.keyboard)

        val ab1 = actionButton1

        val ab2 = actionButton2

        val ab3 = actionButton3
        // Deferred until the view lifecycle is started, and suspended again while it is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            fundingViewModel.init()
        }

        val actionButtons = arrayOf(ab1, ab2, ab3)

        // Each suggestion button gets rounded clipping and a click that casts its tag to
        // AmountSuggestion; the suggestion collectors below fill the tag, so it must be set before
        // the first click.
        for (i in 0..2) {
            val ab = actionButtons[i]
            val sectionRadius = resolveDimension(R.dimen.section_radius).toFloat()
            ab.clipToOutline = true
            ab.outlineProvider = RoundedOutlineProvider(true, sectionRadius)
            ab.setOnClickListener { it.performHapticTick(); fundingViewModel.onSuggestionClicked(it.tag as AmountSuggestion) }
        }
        selectedCardContainer.clipToOutline = true
        selectedCardContainer.setOnClickListener { fundingViewModel.onSelectedCardClicked() }
        // Posting on uiEvents reaches the collector below, which opens the fee info sheet.
        feeContainer.setOnClickListener { fundingViewModel.uiEvents.post(Unit) }
        amountInput.setupAsAmountInput()

        // Digits, decimal, backspace and clear all edit the view model's keypad; the resulting
        // text returns through feeLabelFlow into amountInput instead of being written here.
        keyboard.onDigitClick = { fundingViewModel.keypad.appendDigit(it) }
        keyboard.onBackspaceLongClick = { fundingViewModel.keypad.clear() }
        keyboard.onDecimalClick = { fundingViewModel.keypad.appendDecimalDelimiter() }
        // Needs a selected card, quote, transfer fee and limits to be present; checkNotNull throws
        // IllegalStateException if any of them is still null.
        keyboard.onActionClick = {
            val model = fundingViewModel
            model.eventLogger.log(Event.EventFactory.clickEvent("next"))
            val method: PaymentMethod = checkNotNull(model.selectedCard.value)
            val amount = checkNotNull(model.quoteFlow.value)
            val fee = checkNotNull(model.transferFee.value)
            val limits = checkNotNull(model.amountFlow.value)
            val minimum = limits.minimum
            // Amount outside the allowed limits produces an error message instead of a request
            val limitError: String? = if (amount < minimum) {
                // For example, with a minimum of 10 and an amount of 5, the minimum message is
                // shown with 10 formatted with its symbol; an amount equal to either bound passes
                // both checks.
                model.getString(
                    R.string.fund_account_debit_card_entry_error_min_value,
                    minimum.formatWithSymbol(false)
                )
            } else if (amount > limits.maximum) {
                model.getString(
                    R.string.fund_account_debit_card_entry_error_max_value,
                    limits.maximum.formatWithSymbol(false)
                )
            } else {
                null
            }
            if (limitError != null) {
                // Setting the error text only triggers the errorText collector, which shows the
                // message and turns the amount red; no navigation happens.
                model.errorText.value = limitError
            } else {
                // The card's id, last four digits and brand must all be present; a payment method
                // without card details throws here.
                val id = checkNotNull(method.id)
                val card = method.card
                val last4 = checkNotNull(card?.last4)
                val brand: CardBrand = checkNotNull(card?.brand)
                // Posted on this screen's own navigation events; the collector below copies it to
                // the parent view model and moves on to Confirmation.
                model.navigationEvents.post(
                    PayoutOption.InstantPayment(id, last4, CardType.fromStripe(brand), amount, fee)
                )
            }
        }
        keyboard.onBackspaceClick = { fundingViewModel.keypad.deleteLast() }
        clearIcon.setOnClickListener { fundingViewModel.keypad.clear() }

        // Each summary rewrites the card label, color, tint and start icon; while loading, the
        // spinner takes the label's place and the change link is hidden.
        collectIn(this, fundingViewModel.selectedCardSummary) { value ->

            selectedCard.setText(value.text)
            selectedCard.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    value.textColor
                )
            )
            // A null tint clears any earlier tint, so the icon keeps its own colors.
            if (value.drawableTint == null) {
                TextViewCompat.setCompoundDrawableTintList(selectedCard, null)
            } else {
                TextViewCompat.setCompoundDrawableTintList(
                    selectedCard, ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(), value.drawableTint
                        )
                    )
                )
            }
            selectedCard.setCompoundDrawablesRelativeWithIntrinsicBounds(
                value.drawableStart, 0, 0, 0
            )
            // INVISIBLE rather than GONE keeps the row's size while the label and spinner swap.
            selectedCardLoadingIndicator.setVisibility(
                if (value.isLoading) View.VISIBLE else View.INVISIBLE
            )
            selectedCard.setVisibility(
                if (value.isLoading) View.INVISIBLE else View.VISIBLE
            )
            selectedCardChangeLink.setVisibility(
                if (value.isChangeable && !value.isLoading) View.VISIBLE else View.GONE
            )
        }

        // A null error restores the purple amount and hides the indicator and message; a non-null
        // error shows both, replays the indicator animation and turns the amount red.
        collectIn(this, fundingViewModel.errorText) { result2 ->

            val root = view as ViewGroup
            val groupTransition = TransitionSet()
            groupTransition.setOrdering(TransitionSet.ORDERING_TOGETHER)
            groupTransition.setDuration(200L)
            groupTransition.excludeTarget(feeContainer, true)
            groupTransition.addTarget(errorIndicator)
            // End transitions still running on the root before starting a new one
            TransitionManager.endTransitions(root)
            // Must run before the visibility and color changes below, so the transition can
            // capture the layout before and after them.
            TransitionManager.beginDelayedTransition(root, groupTransition)
            if (result2 == null) {
                amountInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primary_purple
                    )
                )
                errorIndicator.setVisibility(View.GONE)
                errorMessage.setVisibility(View.GONE)
            } else {
                errorMessage.setVisibility(View.VISIBLE)
                errorMessage.setText(result2)
                errorIndicator.setVisibility(View.VISIBLE)
                errorIndicator.playAnimation()
                amountInput.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.primary_red
                    )
                )
            }
        }

        // The keypad text is shown as the amount; while it is empty, the clear icon is hidden but
        // still holds its space.
        collectIn(this, fundingViewModel.feeLabelFlow) { value ->
            amountInput.text = value
            clearIcon.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        }

        collectIn(this, fundingViewModel.transferFeeText) { value ->
            feeInfo.text = value
        }

        // Each suggestion flow labels its button and stores the suggestion in the tag that the
        // click handler reads.
        collectIn(this, fundingViewModel.suggestion1Flow) { value ->
            val suggestion = value
            ab1.text = suggestion.label
            ab1.tag = suggestion
        }

        collectIn(this, fundingViewModel.suggestion2Flow) { value ->
            val suggestion = value
            ab2.text = suggestion.label
            ab2.tag = suggestion
        }

        collectIn(this, fundingViewModel.suggestion3Flow) { value ->
            val suggestion = value
            ab3.text = suggestion.label
            ab3.tag = suggestion
        }

        collectIn(this, fundingViewModel.currencySymbolFlow) { value ->
            keyboard.setDecimalDelimiter(value)
        }

        collectIn(this, fundingViewModel.nextButtonEnabled) { value ->
            keyboard.setActionButtonEnabled(value)
        }

        // Each event opens the Stripe card selection with the value passed as the selection
        // argument; it throws if the session has not been created yet.
        collectIn(this, fundingViewModel.events) { value ->
            paymentSession?.presentPaymentMethodSelection(value)
                ?: throw IllegalStateException("Required value was null.")
        }

        collectIn(this, fundingViewModel.uiEvents) {
            // Shown through the child fragment manager, so the sheet belongs to this fragment.
            InstantTransferFeeInfoSheet()
                .show(
                    childFragmentManager,
                    null
                )
        }

        collectIn(this, fundingViewModel.navigationEvents) { value ->
            val response = value as PayoutOption.InstantPayment
            val entry = entryViewModel
            // Stored before Confirmation is posted, so the next screen can read the request from
            // the shared view model.
            entry.transferRequest = response
            entry.navigationEvents.post(DirectDepositViewModel.Destination.Confirmation)
        }

        // Takes the config value as it is now and emits it once; later changes to
        // paymentSessionConfig are not seen here.
        val take = flowOf(fundingViewModel.paymentSessionConfig.value)

        // The filter skips creation when a session already exists, so a recreated view reuses the
        // session held by this fragment instance.
        collectIn(this, take.filter { paymentSession == null }) { value ->
            val config: PaymentSessionConfig = value
            // Built on the fragment, so its selection screen returns results through
            // onActivityResult above.
            val session = PaymentSession(this@FundAccountDebitCardEntryFragment, config)
            session.init(object : PaymentSession.PaymentSessionListener {
                override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
                    // Mirrors the session's busy state into isSubmitting.
                    fundingViewModel.isSubmitting.value = isCommunicating
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                }

                override fun onPaymentSessionDataChanged(data: PaymentSessionData) {
                    // The new selection, possibly null, replaces the view model's selected card,
                    // which the action key checks before navigating.
                    fundingViewModel.selectedCard.value = data.paymentMethod
                }
            })
            paymentSession = session
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }
}

/** The fund-account root's name for this screen. */
typealias DebitCardEntryFragment = FundAccountDebitCardEntryFragment
