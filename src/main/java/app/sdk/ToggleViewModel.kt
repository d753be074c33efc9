package app.sdk

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes account, card, region and card-reveal state for the spending account screen; most flows
 * are derived from the StateHolders below.
 */
class SpendingAccountManagementViewModel(
    application: Application, private val sessionManager: SessionManager,
    private val accountsRepository: AccountsRepository,
    private val cardDetailsImageFetcher: CardDetailsImageFetcher,
    private val virtualCardCapabilityManager: VirtualCardCapabilityManager,
    private val biometricManager: BiometricManager,
    private val backgroundWorkCoroutineContext: CoroutineDispatcher,
    private val shouldPromptBiometrics: Boolean,
    private val featureFlagManager: FlagStore,
    val region: String,
    logger: Logger
) : BaseViewModel(application, logger) {
    override val screenName: String
        get() = "spending_jar_account_management"

    val accountsState = StateHolder<AccountItem>(viewModelScope)

    val cardDetailsState = StateHolder<Card>(viewModelScope)

    private val refreshTrigger = StateHolder<Unit>(viewModelScope)

    private val cardImageState = StateHolder<Drawable>(viewModelScope)

    val transactionsState = StateHolder<TransactionsData>(viewModelScope)
    val summaryState = StateHolder<SummaryData>(viewModelScope)
    private val pinSetupState = StateHolder<CardPinSetupUrlInfo>(viewModelScope)
    private val walletAddState = StateHolder<Unit>(viewModelScope)

    val accountsWithHistory = accountsState.source.map { it.name }.toStateFlow(viewModelScope)

    val accountsWithName = ReadOnlyFlow(accountsWithHistory)

    /**
     * Exact, case-sensitive match, so any region other than "AU" gives false.
     */
    val isAustraliaRegion = MutableValue(region == "AU")

    /** The account number, its BSB (AU) and routing number (US), with "-" when the account has none. */
    val accountsWithHistoryFlow = accountsState.source.map { it.routingNumber ?: "-" }

    val balancesFlow = accountsState.source.map { it.accountNumber ?: "-" }.toStateFlow(viewModelScope)
    val balancesFlowWrapper = ReadOnlyFlow(balancesFlow)

    val summaryFlow = accountsState.source.map { it.routingNumber ?: "-" }.toStateFlow(viewModelScope)
    val summaryFlowWrapper = ReadOnlyFlow(summaryFlow)

    /**
     * True for every region except "AU".
     */
    val australiaRegionFilter = isAustraliaRegion.map { !it }

    val isUsRegion = MutableValue(region == "US")

    val showAustraliaNotice = MutableValue(region == "AU")

    val userId = lazy { sessionManager.state.map { (it as? UserSession)?.user } }

    /**
     * Reading userId.value here creates the UserIdRecorder during construction, so the lazy never
     * defers it.
     */
    val userIdResolver = userId.value.map { it != null }

    init {
        // The created flow is not kept.
        eventFlow<Unit>()
    }

    /**
     * Accounts errors take priority over card details errors, because the first non-null value
     * wins.
     */
    val accountErrors = FlowFieldUtils.stateInViewModel(
        combine(accountsState.errors, cardDetailsState.errors.map { it }) { errors ->
            errors.firstOrNull { it != null }
        },
        this,
        logger
    )

    /**
     * Errors are checked in argument order; the first non-null one is reported.
     */
    val detailsErrors = FlowFieldUtils.stateInViewModel(
        combine(
            cardImageState.errors,
            refreshTrigger.errors,
            transactionsState.errors,
            summaryState.errors,
            pinSetupState.errors,
            walletAddState.errors
        ) { errors ->
            errors.firstOrNull { it != null }
        },
        this,
        logger
    )

    // Set once the card image has been loaded, reset when the screen stops.
    val biometricUnlockedState = MutableStateFlow(false)

    val biometricUnlockedFlow = biometricUnlockedState.map { it }

    /**
     * Card text is revealed only after unlocking, and only when biometrics are prompted at all.
     */
    val revealCardTextFlow = biometricUnlockedState.map { it && shouldPromptBiometrics }

    val imageFlow = cardImageState.source.toStateFlow(viewModelScope)

    private val isDetailsLoading = combine(transactionsState.loading, summaryState.loading) { loading ->
        loading.any { it }
    }

    private val cardDetailsError = cardDetailsState.errors.map { it != null }

    private val cardsState = combine(
        accountsState.resource.map { it },
        cardDetailsState.resource.map { it },
        cardDetailsError
    ) { accounts, cards, hasCardError -> Triple(accounts, cards, hasCardError) }

    /**
     * Combining with a constant false flow leaves this equal to cardImageState.isLoading.
     */
    private val isImageLoading = combine(cardImageState.loading, MutableStateFlow(false)) { loading ->
        loading.any { it }
    }

    val isRefreshing = refreshTrigger.loading

    /** Whether the account or its card is loading (the screen shows placeholders). */
    val cardsAndDetailsFlow = combine(accountsState.loading, cardDetailsState.loading) { account, card -> account || card }

    private val cardDetailsStateFlow = MutableStateFlow<Card?>(null)

    val selectedCard = ReadOnlyFlow(cardDetailsStateFlow).map { it }

    private val uiEventsChannel = eventFlow<UiEvent>()

    val uiEvents = ReadOnlyFlow(uiEventsChannel)

    /** The passcode (or biometric) checks the card details button asks for. */
    val navigationFlow get() = uiEvents

    /** A card not active yet is activated with its expiry date; an active one has a PIN to change. */
    val uiStateFlow = cardDetailsState.source.map { it.status == CardStatus.INACTIVE }
    val uiStateFlowWrapper = cardDetailsState.source.map { it.status == CardStatus.ACTIVE }

    /** Whether the card is locked. */
    val selectedCardFlow = cardDetailsState.source.map { it.isFrozen }

    /** The card rows hide when the account has no card. */
    val selectedAccountFlow = cardDetailsState.errors.map { it is IgnorableException }

    /** Loading the account or card failed: shown with a retry. */
    val loadErrors = accountErrors.map { error -> error?.let { ErrorMessage(getStringRes(R.string.spending_account_management_load_error), it.message) } }

    /** The wallet's answer whether the card is in it; null until the wallet answers (no wallet: never). */
    private val inWallet = MutableStateFlow<Boolean?>(null)

    /** The add-to-wallet button: the wallet answered that the card isn't in it. */
    val dismissedFlow = inWallet.map { it == false }

    val isUsRegionFlag = MutableValue(region == "US")

    private val limitsEvents = eventFlow<Unit>()
    val limitsStateAlias = limitsEvents

    private val feesEvents = eventFlow<Unit>()
    val feesState = feesEvents

    private val rewardsEvents = eventFlow<Unit>()
    val rewardsState = rewardsEvents

    private val statementsEvents = eventFlow<Unit>()
    val statementsState = statementsEvents

    private val alertsEvents = eventFlow<Unit>()
    val alertsState = alertsEvents

    val alertsFlow = transactionsState.source.toEventFlow(viewModelScope)

    private val offersEvents = eventFlow<String>()
    val offersState = offersEvents

    /**
     * Null until the virtual card check in onCreate finishes, so invitationRequired reads false
     * until then.
     */
    private val userMustAcceptInvitationEvent = MutableStateFlow<IsViableReply?>(null)

    private val overlayUiEventsChannel = eventFlow<Unit>()
    val overlayUiEvents = overlayUiEventsChannel

    private val snackbarUiEventsChannel = eventFlow<Unit>()
    val snackbarUiEvents = snackbarUiEventsChannel

    /** The card's push data from the API, for the device's wallet. */
    val transactionsFlow = eventFlow<String>()

    private val invitationRequired = ReadOnlyFlow(userMustAcceptInvitationEvent).map { it != null }

    private val dismissedState = MutableStateFlow(false)

    val cardListHeaderState = combine(
        cardsState,
        invitationRequired,
        dismissedState
    ) { cards, invitation, dismissed -> Triple(cards, invitation, dismissed) }

    val dismissedStateAlias = dismissedState

    private val scrollPositionState = MutableStateFlow(0)

    val scrollPositionFlow = ReadOnlyFlow(
        combine(
            invitationRequired,
            ReadOnlyFlow(cardDetailsStateFlow).filterNotNull(),
            scrollPositionState,
            // The ask whether the card is in the wallet, made only when there is a wallet to ask.
            TokenizedRequestContinuation(4, null) as suspend (Boolean, Card, Int) -> GooglePayCardTokenRequest?
        )
    )

    val isAustraliaRegionFlag = MutableValue(region == "AU")

    /** The card's PIN page, opened once loaded. */
    val cardPinSetupFlow = pinSetupState.source.toEventFlow(viewModelScope)
    val combinedDetailsFlow = pinSetupState.loading

    /** The account details to share. */
    val retryStateAlias = eventFlow<String>()

    /**
     * Runs on every start, reusing cached accounts and cards when present.
     */
    override fun onStart() {
        super.onStart()
        val cachePolicy = CachePolicy.CACHE_IF_PRESENT
        val repository = accountsRepository
        accountsState.load(repository.getAccount(cachePolicy))
        // A replaced card stays listed, cancelled; the account's card is its first one in use.
        cardDetailsState.load(repository.getCards(cachePolicy).map { cards -> cardOf(cards) { it.status != CardStatus.OTHER } })
    }

    override fun onStop() {
        super.onStop()
        // Forces the card image to load again before the card is revealed after the screen
        // returns.
        biometricUnlockedState.value = false
    }

    private var created = false

    /** Starts the screen's collectors, once for the view model (the screen calls it with each new view). */
    fun onCreate() {
        if (created) return
        created = true
        // Every image emission marks the card unlocked, including reloads.
        val imageEvents = ReadOnlyFlow(imageFlow).toEventFlow(viewModelScope)
        viewModelScope.launch {
            imageEvents.collect {
                biometricUnlockedState.value = true
            }
        }

        val cards = cardDetailsState.source
        viewModelScope.launch {
            // Each card emission replaces the selected card. When shouldPromptBiometrics is set,
            // it also sends a new access prompt.
            cards.collect { card ->
                cardDetailsStateFlow.value = card
                if (shouldPromptBiometrics) {
                    promptForCardAccess("SpendingAccountManagementViewModel.showCardDetails")
                }
            }
        }

        viewModelScope.launch {
            // The capability check runs on the background dispatcher. Its result is written back
            // on the viewModelScope context.
            withContext(backgroundWorkCoroutineContext) {
                val isViable =
                    virtualCardCapabilityManager.checkViableVirtualCardsCount()
                withContext(viewModelScope.coroutineContext) {
                    userMustAcceptInvitationEvent.value = isViable
                }
            }
        }
    }

    /**
     * Requests biometrics only when they are both available and enabled, otherwise sends
     * CardDetailsRequestShown. requestTarget is passed through unchanged in either case.
     */
    fun promptForCardAccess(requestTarget: String) {
        val context = this.context
        val event = if (biometricManager.isAvailable() && biometricManager.isEnabled) {
            val title = context.getString(R.string.app_lock_challenge_biometrics_title_in_app_challenge)
            UiEvent.ShowBiometricPrompt(requestTarget, biometricManager.createPrompt(title))
        } else {
            UiEvent.Challenge(requestTarget)
        }
        uiEventsChannel.send(event)
    }

    /** The card details button: the details after a passcode check, or hides the card's shown details. */
    fun onDetailsClicked() {
        if (biometricUnlockedState.value) biometricUnlockedState.value = false
        else promptForCardAccess(CARD_DETAILS_REQUEST)
    }

    val cardDetailsButtonText = biometricUnlockedState.map {
        getString(if (it) R.string.spending_account_management_hide_card_details else R.string.account_management_reveal_card_details)
    }

    /** The button shows once the card is loaded and no picture of its details is loading; the indicator while one is. */
    val reloadFlow = combine(cardsAndDetailsFlow, isImageLoading) { loading, imageLoading -> !loading && !imageLoading }
    val imageOrDetailsFlow = isImageLoading

    /**
     * A passed card details check shows the details: AU in the card details sheet, elsewhere on the
     * card's back (its picture with the details). Other answers and refusals change nothing.
     */
    fun handleCardCallback(result: ResultEvent) {
        val requestId = (result.request as? UiEvent.Challenge)?.id ?: (result.request as? UiEvent.ShowBiometricPrompt)?.source
        if (requestId != CARD_DETAILS_REQUEST || !result.value) return
        val card = cardDetailsStateFlow.value ?: return
        if (region == "AU") limitsEvents.post(Unit)
        else cardImageState.load(flow<Resource<Drawable?>> { cardDetailsImageFetcher.emitImageState(card, this) }.map { it.map { drawable -> checkNotNull(drawable) } })
    }

    fun onCopyBsbClicked() = copy(R.string.spending_account_management_bsb, accountsState.state.value?.data?.routingNumber)

    fun onCopyAccountNumberClicked() = copy(R.string.spending_account_management_account_number, accountsState.state.value?.data?.accountNumber)

    fun onCopyRoutingNumberClicked() = copy(R.string.spending_account_management_routing_number, accountsState.state.value?.data?.routingNumber)

    private fun copy(label: Int, text: String?) {
        text ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getStringRes(label), text))
    }

    fun onShareAccountDetailsClicked() {
        val account = accountsState.state.value?.data ?: return
        retryStateAlias.post(getString(R.string.spending_account_management_share_text, account.name, account.routingNumber ?: "-", account.accountNumber ?: "-"))
    }

    /** Locks the card, or unlocks a locked one. */
    fun onLockCardClicked() {
        val card = cardDetailsStateFlow.value ?: return
        refreshTrigger.load(accountsRepository.setCardLocked(card.cardId, !card.isFrozen).onEach {
            if (it is Resource.Success) cardDetailsState.load(flowOf(it))
        }.map { it.map { } })
    }

    /** The card goes to the device's wallet with the push data the API gives for it. */
    fun onAddToGoogleWalletClicked() {
        val card = cardDetailsStateFlow.value ?: return
        walletAddState.load(accountsRepository.addToWallet(card).onEach {
            if (it is Resource.Success) transactionsFlow.post(it.data)
        }.map { it.map { } })
    }

    /** The wallet's answer for the account's card: the button or the in-wallet label shows. */
    fun handleTokenResult(state: CardTokenizedState) {
        if (state.last4 != cardDetailsStateFlow.value?.last4) return
        inWallet.value = state.isTokenized
        dismissedState.value = state.isTokenized
    }

    fun onReplaceCardClicked() = alertsEvents.post(Unit)

    /** Opens the card's PIN page; in AU the PIN is typed in the app. */
    fun onCardPinClicked() {
        val card = cardDetailsStateFlow.value ?: return
        if (region == "AU") offersEvents.post(card.cardId)
        else pinSetupState.load(accountsRepository.getPinSetupUrl(card.cardId))
    }

    fun onStatementsClicked() = statementsEvents.post(Unit)

    fun onActivatePhysicalCardClicked() = feesEvents.post(Unit)

    private companion object {
        const val CARD_DETAILS_REQUEST = "SpendingAccountManagementViewModel.showCardDetails"
    }
}
