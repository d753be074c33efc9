/*
 * Backs a screen that confirms moving a fixed amount from a connected bank account or a debit
 * card, renders the confirmation texts and submits the deposit. Every display flow maps the
 * private submitting flag, so a single flip after success restyles the amount, account, card and
 * arrival lines at once. onConfirmClicked hands the deposit flow to refreshSignal, and the
 * collectors started in init turn its loading, result and error streams into the loading flag,
 * onFundSuccess and showError. The fundRequest variant picks labels, icons, the deposit endpoint
 * and whether the fee lines emit at all.
 */
package app.sdk

import android.app.Application
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.stripe.android.Stripe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import coil.ImageLoader
import com.stripe.android.model.PaymentIntent

/**
 * fundRequest is fixed for the view model's life, so every lazy and when-branch below decides once
 * which of the two payout variants the screen shows.
 */
class FundAccountConfirmationViewModel(
        application: Application,
        logger: Logger,
        val imageLoader: ImageLoader,
        val sessionManager: SessionManager,
        val instantFundingRepository: NetworkGateway,
        val userRepository: UserRepository,
        val accountsRepository: AccountsRepository,
        val depositGroupRepository: DepositGroupRepository,
        val backgroundFlowCollector: BackgroundFlowCollector,
        val stripeCustomerSession: PaymentInitializer,
        val fundRequest: PayoutOption,
        val featureFlagManager: FlagStore,
        val sharedPreferences: SharedPreferences
) : BaseViewModel(application, logger) {

    val analyticsEventName: String? get() = "instant_fund_confirmed"

    /**
     * Each holder is created on viewModelScope, so its work stops when the view model is cleared.
     */
    private val paymentIntentState = StateHolder<PaymentIntent>(viewModelScope)
    private val refreshSignal = StateHolder<Unit>(viewModelScope)
    private val accountsState = StateHolder<SweepAllocation>(viewModelScope)

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading

    private val _canSubmit = MutableStateFlow(true)
    val canSubmit = _canSubmit

    /**
     * The flag starts false, and onFundSuccess is the only place that sets it true; it is never
     * reset.
     */
    private val _isSubmitting = MutableStateFlow(false)
    /**
     * Because a StateFlow skips repeated equal values, this emits once per collector after success
     * and nothing before it.
     */
    val submitCompletedSignal = _isSubmitting.filter { it }.map { Unit }

    /**
     * Equal consecutive messages are not re-emitted by a StateFlow; onFundSuccess writes null, so
     * a later identical error shows again.
     */
    private val errorEvents = MutableStateFlow<String?>(null)
    val errorEventsFlow = errorEvents

    private val navigationEvents = MutableStateFlow<Any?>(null)
    val navigationEventsFlow = navigationEvents

    private val successEvents = MutableStateFlow<Any?>(null)
    val successEventsFlow = successEvents

    private val analyticsEvents = MutableStateFlow<String?>(null)
    val analyticsEventsFlow = analyticsEvents

    private val autoPilotEnabled = MutableStateFlow(false)

    /**
     * Emits only after both the allocation holder and a session whose user is an ApprovedSignUp
     * have produced a value, then re-evaluates whenever either changes.
     */
    private val preferencesSweeperFlow = combine(
            accountsState.source,
            sessionManager.sessionState()
                    .map { (it as? UserSession)?.user }
                    .filterIsInstance<ApprovedSignUp>(),
    ) { sweeperPreferences, signUp ->
        val persistedPreferences =
                sweeperPreferences.preferences.filterIsInstance<DepositSweeperPreference.Persisted>()
        // Nothing persisted and nothing allocated always prompts; otherwise only until the prompt was shown once
        if (persistedPreferences.isEmpty() && sweeperPreferences.preferences.isEmpty()) {
            true
        } else {
            persistedPreferences.isEmpty() &&
                    !sharedPreferences.getBoolean("pref_key_plaid_account_auto_pilot_prompt", false)
        }
    }

    /**
     * TextUtils.expandTemplate fills the ^1 placeholder with the formatted amount. Before success
     * the amount is green and the prefix plain; after success the amount turns textColor1 and the
     * prefix textColor3.
     */
    val amountTextFlow = _isSubmitting.map { isSuccess ->
        val template = getString(R.string.fund_account_confirmation_amount_template)
        val amount = when (fundRequest) {
            is PayoutOption.ConnectedAccount -> fundRequest.amount.formatWithSymbol(false)
            is PayoutOption.InstantPayment -> fundRequest.amount.formatWithSymbol(false)
        }
        TextUtils.expandTemplate(
                template.styledPrefix(isSuccess),
                amount.colorize(isSuccess),
        )
    }

    val accountPrefixFlow = _isSubmitting.map { getString(R.string.fund_account_confirmation_account_prefix).styledPrefix(it) }

    val appAccountLabelFlow = _isSubmitting.map { getString(R.string.fund_account_confirmation_minolia_account).colorize(it) }

    val transferIconLazy = lazy { AccountDescriptor(R.drawable.ic_jar_transfer_icon_spending) }

    val cardPrefixFlow = _isSubmitting.map { getString(R.string.fund_account_confirmation_card_prefix).styledPrefix(it) }

    /**
     * For a connected account with a null number, the text is the name plus a trailing space, e.g.
     * "Checking ".
     */
    val cardValueTextFlow = _isSubmitting.map { isSuccess ->
        val text = when (fundRequest) {
            is PayoutOption.ConnectedAccount -> "${fundRequest.account.name} ${fundRequest.account.accountNumber.orEmpty()}"
            is PayoutOption.InstantPayment -> getString(R.string.fund_account_confirmation_card_value_template_debit_card,
                    fundRequest.cardLast4)
        }
        text.colorize(isSuccess)
    }

    /**
     * The when over CardType has no else branch, so a new card type fails compilation until it
     * gets an icon.
     */
    val cardIconLazy = lazy {
        when (fundRequest) {
            is PayoutOption.ConnectedAccount -> AccountDescriptor(R.drawable.ic_connected_account_default)
            is PayoutOption.InstantPayment -> AccountDescriptor(
                    when (fundRequest.cardType) {
                        CardType.AMERICAN_EXPRESS -> R.drawable.ic_card_network_amex
                        CardType.MASTERCARD -> R.drawable.ic_card_network_mastercard
                        CardType.VISA -> R.drawable.ic_card_network_visa
                        CardType.DISCOVER -> R.drawable.ic_card_network_discover
                        CardType.OTHER -> R.drawable.ic_card_network_generic
                    }
            )
        }
    }

    val arrivalTextFlow = _isSubmitting.map { isSuccess ->
        val template = when (fundRequest) {
            is PayoutOption.ConnectedAccount -> R.string.fund_account_confirmation_arrival_template_connected_account
            is PayoutOption.InstantPayment -> R.string.fund_account_confirmation_arrival_template_debit_card
        }
        val value = when (fundRequest) {
            is PayoutOption.ConnectedAccount -> R.string.fund_account_confirmation_arrival_value_connected_account
            is PayoutOption.InstantPayment -> R.string.fund_account_confirmation_arrival_value_debit_card
        }
        TextUtils.expandTemplate(
                getString(template).styledPrefix(isSuccess),
                getString(value).colorize(isSuccess)
        )
    }

    /**
     * Holds a constant, so the filters below pass only for InstantPayment; for a connected account
     * these flows never emit and the casts never run.
     */
    private val isInstantLazy = lazy {
        MutableStateFlow(fundRequest is PayoutOption.InstantPayment)
    }

    val instantFeeTextFlow =
            isInstantLazy.value.filter { it }.map {
                (fundRequest as PayoutOption.InstantPayment).transferFee.formatWithSymbol(false)
            }

    val instantAmountFlow =
            isInstantLazy.value.filter { it }.map {
                ((fundRequest as PayoutOption.InstantPayment).total.value as CurrencyAmount).formatWithSymbol(false)
            }

    /**
     * Resolved on first access and cached, unlike the text flows, which re-read resources on each
     * emission.
     */
    val successMessageLazy = lazy {
        when (fundRequest) {
            is PayoutOption.ConnectedAccount -> getString(R.string.fund_account_confirmation_success_message_connected_account)
            is PayoutOption.InstantPayment -> getString(R.string.fund_account_confirmation_success_message_debit_card)
        }
    }

    data class ConfirmPaymentIntentRequest(
            val stripe: Stripe,
            val paymentMethodId: String,
            val paymentIntent: PaymentIntent,
    )

    /**
     * Builds a new Stripe client from the session's context and publishable key for each payment
     * intent the holder emits.
     */
    private val paymentIntentRequest =
            paymentIntentState.source.map {
                ConfirmPaymentIntentRequest(
                        stripe = Stripe(stripeCustomerSession.context, stripeCustomerSession.publishableKey),
                        paymentMethodId = (fundRequest as PayoutOption.InstantPayment).stripePaymentMethodId,
                        paymentIntent = it,
                )
            }.stateInViewModel(this, logger)

    /**
     * Wraps the text in a regular font, then colors it; the colors are the reverse of
     * styledPrefix, so values stand out before success and blend in after it.
     */
    private fun CharSequence.colorize(isSuccess: Boolean) =
        colorSpannedText(
                getColor(if (isSuccess) R.color.textColor1 else R.color.primary_green),
                regularFontText(context, this)
        )

    /**
     * Before success the prefix is returned unchanged as the plain String, taking the template's
     * default color.
     */
    private fun String.styledPrefix(isSuccess: Boolean): CharSequence =
        if (isSuccess) {
            SpannableStringBuilder().append(
                    this,
                    ForegroundColorSpan(getColor(R.color.textColor3)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            this
        }

    /**
     * Falls back to the generic message both for non-API exceptions and for an ApiErrorException
     * whose displayMessage is null.
     */
    fun showError(error: Exception) {
        errorEvents.value = (error as? ApiErrorException)?.displayMessage
                ?: getString(R.string.fund_account_confirmation_generic_error)
    }

    /**
     * Runs on each value the deposit holder's source emits.
     */
    fun onFundSuccess() {
        if (autoPilotEnabled.value) {
            if (fundRequest is PayoutOption.InstantPayment) {
                analyticsEvents.value = "debit_card"
            } else if (fundRequest is PayoutOption.ConnectedAccount) {
                sharedPreferences.edit {
                    putBoolean("pref_key_plaid_account_auto_pilot_prompt", true)
                }
                analyticsEvents.value = "connected_account"
            }
        }
        // Clearing the error first lets the view hide any message left from an earlier failed
        // attempt.
        errorEvents.value = null
        // Submission stays disabled after success, unlike the error path in init, which re-enables
        // it.
        _canSubmit.value = false
        // Setting this true restyles every text flow and fires submitCompletedSignal.
        _isSubmitting.value = true

        // Each refresh below is handed to the collector under its own task name with NETWORK_ONLY,
        // so cached account, card and profile data are bypassed.
        with(backgroundFlowCollector) {
            val cachePolicy = CachePolicy.NETWORK_ONLY

            collect(
                    taskName = "get_spending_account",
                    flow = accountsRepository.getAccount(cachePolicy)
            )

            collect(
                    taskName = "get_spending_account_card",
                    flow = accountsRepository.getCards(cachePolicy)
            )

            collect(
                    taskName = "update_user_activation_step",
                    flow = userRepository.updateActivationStep(ActivationStep.FINISHED)
            )

            // Only successful profile results reach onEach, where the refreshed user's agreement
            // is written into the session.
            collect(
                    taskName = "update_user_info",
                    flow = userRepository.observeProfile(cachePolicy)
                            .filterIsInstance<Resource.Success<UserInfo>>()
                            .onEach {
                                SessionUtils.storeAgreement(sessionManager, it.data.user)
                            },
            )
        }
    }

    /** Deposits the request's amount from its connected account or its debit card; success and failure land as below. */
    fun onConfirmClicked() {
        // Disabled before the request starts so a second tap cannot start a second deposit; the
        // error collector in init turns it back on.
        _canSubmit.value = false
        refreshSignal.load(
            when (fundRequest) {
                is PayoutOption.ConnectedAccount -> accountsRepository.fundAccount(fundRequest.account.id, fundRequest.amount)
                is PayoutOption.InstantPayment -> instantFundingRepository.fundWithPaymentMethod(fundRequest.stripePaymentMethodId, fundRequest.amount)
            }
        )
    }

    init {
        // Mirrors the holder's loading state straight into isLoading for the view.
        viewModelScope.launch { refreshSignal.loading.collect { _isLoading.value = it } }
        viewModelScope.launch { refreshSignal.source.collect { onFundSuccess() } }
        viewModelScope.launch {
            // Null errors are dropped, so only a real failure re-enables the button and publishes
            // a message.
            refreshSignal.errors.filterNotNull().collect {
                _canSubmit.value = true
                showError(it)
            }
        }
    }
}
