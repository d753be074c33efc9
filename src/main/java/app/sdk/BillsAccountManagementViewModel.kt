/*
 * Drives a bills jar's account screen. It loads the jar and its card from the repositories and
 * turns them into flows of labels, loading flags and error flags. It also handles the screen's
 * taps: copying numbers, revealing or hiding the card's details, and locking or unlocking the
 * card. onStart starts both loads, and the screen must also collect observeCardState. Revealing
 * and locking read the card copied into cardDetails, and they do nothing while it is null.
 * Revealing takes two steps: showCardDetails sends an authentication event, and the answer comes
 * back through onRequest, which shows the details and fetches the card picture.
 */
package app.sdk

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.collectLatest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import coil.ImageLoader

/**
 * The opt-in covers flatMapLatest in onStart, which is an experimental coroutines operator.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal class BillsAccountManagementViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val billsRepository: BillsRepository,
    private val accountsRepository: AccountsRepository,
    private val cardDetailsImageFetcher: CardDetailsImageFetcher,
    private val biometricManager: BiometricManager,
    private val featureFlagManager: FlagStore,
    private val isBillsJarEnabled: Boolean,
    region: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "bills_jar_account_management"

    private val accountDetailsState = StateHolder<Jar.BillsJar>(viewModelScope)
    private val billsResultState = StateHolder<Card>(viewModelScope)
    private val cardImageState = StateHolder<Drawable>(viewModelScope)
    private val cardDetailsTriggerState = StateHolder<Unit>(viewModelScope)

    /**
     * A jar without account number details maps to "-", so the screen shows a dash rather than a
     * blank; the two mappings below do the same.
     */
    private val accountNameState = accountDetailsState.source
        .map { accountDetails -> accountDetails.accountNumberDetails?.routingNumber ?: "-" }
        .toStateFlow(viewModelScope)

    val accountName = accountNameState.filterNotNull()

    /**
     * The region is fixed at construction, so this flow emits one value, and only the exact string
     * "AU" counts.
     */
    val isAustralia = flowOf(region == "AU")

    private val accountSubtitleState = accountDetailsState.source
        .map { accountDetails -> accountDetails.accountNumberDetails?.accountNumber ?: "-" }
        .toStateFlow(viewModelScope)

    val accountSubtitle = accountSubtitleState.filterNotNull()

    private val accountNumberState = accountDetailsState.source
        .map { accountDetails -> accountDetails.accountNumberDetails?.routingNumber ?: "-" }
        .toStateFlow(viewModelScope)

    val accountNumber = accountNumberState.filterNotNull()

    val isNotAustralia = isAustralia.map { !it }

    // Each stream carries the first non-null error among its sources.
    val loadErrors = FlowFieldUtils.stateInViewModel(
        combine(
            accountDetailsState.errors,
            billsResultState.errors.filterNot { it is IgnorableException }
        ) { errors -> errors.firstOrNull { it != null } },
        viewModel = this,
        logger = logger
    )
    val imageLoadErrors = FlowFieldUtils.stateInViewModel(
        combine(
            cardImageState.errors,
            cardDetailsTriggerState.errors
        ) { errors -> errors.firstOrNull { it != null } },
        viewModel = this,
        logger = logger
    )

    /**
     * This is set true only by onRequest after a passed challenge. It is set false by a second tap
     * in showCardDetails or by onStop.
     */
    val showCardDetailsState = MutableStateFlow(false)

    val isCardDetailsHidden: Flow<Boolean> =
        showCardDetailsState.map { shown -> !shown }

    val cardDetailsButtonText: Flow<String> =
        showCardDetailsState.map { shown ->
            if (shown) {
                getString(R.string.spending_account_management_hide_card_details)
            } else {
                getString(R.string.account_management_reveal_card_details)
            }
        }

    val cardImage = cardImageState.source.toStateFlow(viewModelScope)

    /**
     * This is true when the card load's latest error is an IgnorableException, as when the jar has
     * no matching card.
     */
    val hasLoadError: Flow<Boolean> =
        billsResultState.errors.map { it is IgnorableException }

    /**
     * A resource with no data yet also counts as loading. For example, if the account has loaded
     * but the card load failed with an IgnorableException, the result is false || (true && !true)
     * = false, so no spinner waits for a card that will not come.
     */
    val showInlineLoading: Flow<Boolean> =
        combine(
            accountDetailsState.resource.map { it is Resource.Loading || it.data == null },
            billsResultState.resource.map { it is Resource.Loading || it.data == null },
            hasLoadError
        ) { isLoadingAccount, isLoadingCards, isCardErrorHidden ->
            isLoadingAccount || (isLoadingCards && !isCardErrorHidden)
        }

    val isCardImageLoading = cardImageState.loading
    val isCardDetailsLoading = cardDetailsTriggerState.loading

    /**
     * The button shows only when neither the inline spinner nor the card picture is loading.
     */
    val showCardDetailsButton: Flow<Boolean> =
        combine(showInlineLoading, isCardImageLoading) { isInlineLoading, isImageLoading ->
            !isInlineLoading && !isImageLoading
        }

    /**
     * This is filled by observeCardState and by a successful lockUnlockCard; it stays null until
     * the first card arrives.
     */
    val cardDetails = MutableStateFlow<Card?>(null)

    val isCardLocked: Flow<Boolean> =
        cardDetails.filterNotNull().map { card -> card.isFrozen }

    private val authEvents = FlowFieldUtils.createChannel<UiEvent>()
    val authEventFlow = authEvents.filterNotNull()
    private val _navigationEvents = FlowFieldUtils.createChannel<Unit>()
    val navigationEvents = _navigationEvents
    private val _snackbarEvents = FlowFieldUtils.createChannel<Unit>()
    val snackbarEvents = _snackbarEvents

    /**
     * The flag is read again on each change of showInlineLoading, and statements are offered only
     * while nothing is loading.
     */
    private val billsJarStatementsState: Flow<Boolean> = showInlineLoading
        .map { showInlineLoading ->
            !showInlineLoading && featureFlagManager.isFlagEnabled(FeatureFlag.IS_BILLS_JAR_STATEMENTS_ENABLED)
        }

    override fun onStart() {
        super.onStart()
        // Both loads read the cache if present. The card load takes only the first successful jar,
        // so a later jar update does not look up cards again.
        accountDetailsState.load(
            source = billsRepository
                .observeJars(CachePolicy.CACHE_IF_PRESENT)
        )
        // The bills jar's card is the user's card on the jar's account; a jar without one fails
        // with an IgnorableException, which hides the card rather than showing an error.
        billsResultState.load(
            source = billsRepository
                .observeJars(CachePolicy.CACHE_IF_PRESENT)
                .filterIsInstance<Resource.Success<Jar.BillsJar>>()
                .take(1)
                .flatMapLatest { jar -> accountsRepository.getCards(jar.data.accountId, CachePolicy.CACHE_IF_PRESENT).map { cards -> cardOf(cards) { it.accountId == jar.data.accountId.value && it.status != CardStatus.OTHER } } }
        )
    }

    override fun onStop() {
        super.onStop()
        // Hiding on stop means a return to the screen needs a fresh challenge before the details
        // show again.
        showCardDetailsState.value = false
    }

    fun showCardDetails() {
        // A tap while the details show hides them without asking for authentication.
        if (showCardDetailsState.value) {
            showCardDetailsState.value = false
            return
        }
        val context = currentContext
        // The biometric prompt is used only when the device supports it and the user has enabled
        // it; otherwise a passcode challenge is sent. Both events carry the same source string,
        // and the answer returns through onRequest.
        if (biometricManager.isAvailable() && biometricManager.isEnabled) {
            authEvents.send(
                UiEvent.ShowBiometricPrompt(
                    source = "BillsAccountManagementViewModel.showCardDetails",
                    promptInfo = biometricManager.createPrompt(
                        title = context.getString(R.string.app_lock_challenge_biometrics_title_in_app_challenge)
                    )
                )
            )
        } else {
            authEvents.send(UiEvent.Challenge("BillsAccountManagementViewModel.showCardDetails"))
        }
    }

    // The account screen's names (BillsAccountManagementFragment) for the flows above.
    val accountNameFlow get() = accountName
    val accountSubtitleFlow get() = accountSubtitle
    val accountNumberFlow get() = accountNumber
    val isNotAustralian get() = isNotAustralia
    val cardDetailsButtonLabel get() = cardDetailsButtonText
    val authEventsFlow get() = authEventFlow
    val navigationEventsFlow get() = navigationEvents
    val snackbarEventsFlow get() = snackbarEvents
    val billsJarStatementsFlow get() = billsJarStatementsState

    /** The card shows its back (its details) while revealed. */
    val isCardDetailsRevealed: Flow<Boolean> get() = showCardDetailsState

    /** A locked card: its row offers to unlock it and its switch is on. */
    val isCardDetailsAvailable: Flow<Boolean> get() = isCardLocked

    private val lockState = StateHolder<Unit>(viewModelScope)

    /** A lock or unlock is running. */
    val cardRevealFlow: Flow<Boolean> get() = lockState.loading

    /** The card's details picture is loading. */
    val cardImageFlow: Flow<Boolean> get() = isCardImageLoading

    /** Keeps the jar's card while the screen shows. */
    suspend fun observeCardState() {
        // This suspends for as long as the caller's coroutine runs, copying each card the load
        // emits into cardDetails.
        billsResultState.source.collectLatest { cardDetails.value = it }
    }

    /** The passcode or biometric answer: once passed, the card's details show; a second tap hides them. */
    fun onRequest(result: ResultEvent) {
        val card = cardDetails.value
        // A failed answer, or no card yet, leaves the details hidden and fetches nothing.
        if (!result.value || card == null) return
        showCardDetailsState.value = true
        // The fetcher emits resources into the flow. Each success is remapped so that a null
        // drawable fails checkNotNull with an IllegalStateException, which reaches cardImageState
        // as an error rather than as an empty picture.
        cardImageState.load(flow<Resource<Drawable?>> { cardDetailsImageFetcher.emitImageState(card, this) }.map { it.map { drawable -> checkNotNull(drawable) } })
    }

    /**
     * The BSB copy reads the routingNumber field, the same one the routing number copy below uses.
     */
    fun onCopyBsbClicked() = copy(R.string.spending_account_management_bsb, accountDetailsState.state.value?.data?.accountNumberDetails?.routingNumber)

    fun onCopyAccountNumberClicked() = copy(R.string.spending_account_management_account_number, accountDetailsState.state.value?.data?.accountNumberDetails?.accountNumber)

    fun onCopyRoutingNumberClicked() = copy(R.string.spending_account_management_routing_number, accountDetailsState.state.value?.data?.accountNumberDetails?.routingNumber)

    private fun copy(label: Int, text: String?) {
        // A missing number copies nothing. Otherwise the label's string becomes the clip's
        // description and the number its text.
        text ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getStringRes(label), text))
    }

    /** Locks the bills card, or unlocks a locked one. */
    fun lockUnlockCard() {
        // With no card loaded yet, the tap does nothing.
        val card = cardDetails.value ?: return
        // The request asks for the opposite state: a card with isFrozen true is sent false, so it
        // unlocks. On success the returned card replaces cardDetails, which updates isCardLocked.
        // The final map turns each resource into a Resource<Unit> for lockState, whose loading
        // feeds cardRevealFlow.
        lockState.load(accountsRepository.setCardLocked(card.cardId, !card.isFrozen).onEach {
            if (it is Resource.Success) cardDetails.value = it.data
        }.map { it.map { } })
    }

    val replaceCardEvents = FlowFieldUtils.createChannel<Unit>()

    /** Opens the bills card's replacement (reported lost, stolen or damaged, as the spending card's). */
    fun onReplaceCardClicked() {
        // tryEmit returns at once without suspending, and its result is not checked.
        replaceCardEvents.tryEmit(Unit)
    }

    val statementsEvents = FlowFieldUtils.createChannel<Unit>()

    fun onStatementsClicked() {
        // As with the replace event, tryEmit returns at once and its result is not checked.
        statementsEvents.tryEmit(Unit)
    }
}
