/*
 * Drives the card replacement confirmation screen. It shows the user's name and address, builds
 * footer and success texts that contain a support link, and reports the active card. Clicking next
 * emits the confirmation sheet text. Confirming loads the card lookup and report into uiState.
 * Only observeActions reads uiState.resource, so it must be collected for progress to reach
 * isSubmitting, canRetry, actionCompleted and confirmEvents.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

class ReplacementCardConfirmationViewModel(
    application: Application,
    sessionManager: SessionManager,
    private val accountsRepository: AccountsRepository,
    private val billsRepository: BillsRepository,
    private val sourceType: Int,
    /** Whether the bills jar's card is replaced, else the spending account's. */
    private val billsCard: Boolean,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName get() = SCREEN_NAME

    val uiState: StateHolder<Card?> = StateHolder(viewModelScope)
    /**
     * Only UserSession emissions pass. The cast assumes that session's user is an ApprovedSignUp;
     * any other user type throws ClassCastException inside the map.
     */
    private val documentInfoFlow = sessionManager.sessionState()
        .filterInstanceOfUserSession()
        .map { (it.user as ApprovedSignUp).profile }
    /**
     * A null last name becomes empty but the space stays: first name Ann with no last name yields
     * "Ann ".
     */
    val nameFlow = documentInfoFlow.map { "${it.name.firstName} ${it.name.lastName.orEmpty()}" }
    /**
     * Produces line1, city and postCode, for example "1 High St, Leeds LS1 1AA".
     */
    val addressFlow = documentInfoFlow.map { "${it.address.line1}, ${it.address.city} ${it.address.postCode}" }

    /**
     * Built on the first read of value, so getStringRes and currentContext are only used then. The
     * lowercased support text becomes a regular-font link that expandTemplate puts into the
     * template's ^1 placeholder.
     */
    val addressFooter = lazy {
        val support = getStringRes(R.string.contact_us).lowercase(Locale.getDefault())
        val footerTemplate = getStringRes(R.string.order_new_card_confirmation_address_footer_template)
        val context = currentContext
        val linkContext = currentContext as ContextWrapper
        // The support link reopens the app through the Intercom deep link action
        val intentContext = currentContext
        // checkNotNull throws IllegalStateException if the package manager finds no launch intent
        // for this package.
        val launchIntent = checkNotNull(
            intentContext.packageManager.getLaunchIntentForPackage(intentContext.packageName),
        )
        launchIntent.action = "intent.action.IntercomDeepLinkAction"
        TextUtils.expandTemplate(
            footerTemplate,
            regularFontText(
                context, intentLinkText(linkContext, support, launchIntent),
            ),
        )
    }

    /**
     * Builds its link the same way as addressFooter, but the support text keeps its case. The
     * template gets ^1, the duration text, and ^2, the link, both in regular font.
     */
    val durationMessage = lazy {
        val duration = getStringRes(R.string.order_new_card_confirmation_success_message_duration_text)
        val support = getStringRes(R.string.contact_us)
        val durationTemplate = getStringRes(R.string.order_new_card_confirmation_success_message_template)
        val durationText = regularFontText(currentContext, duration)
        val context = currentContext
        val linkContext = currentContext as ContextWrapper
        // The support link reopens the app through the Intercom deep link action
        val intentContext = currentContext
        val launchIntent = checkNotNull(
            intentContext.packageManager.getLaunchIntentForPackage(intentContext.packageName),
        )
        launchIntent.action = "intent.action.IntercomDeepLinkAction"
        TextUtils.expandTemplate(
            durationTemplate,
            durationText,
            regularFontText(
                context, intentLinkText(linkContext, support, launchIntent),
            ),
        )
    }

    /**
     * Starts true and observeActions sets it false after a successful report. Nothing shown sets
     * it back.
     */
    private val canRetryState = MutableStateFlow(true)
    val canRetry = canRetryState

    private val isSubmittingState = MutableStateFlow(false)
    val isSubmitting = isSubmittingState

    /**
     * Failures are emitted here. With no replay or buffer, emit waits for current collectors and
     * is dropped when there are none.
     */
    private val confirmEvents = MutableSharedFlow<Exception>()
    val confirmEventsFlow = confirmEvents

    /**
     * Set true on success. Since a StateFlow does not re-emit an equal value, actionCompleted
     * emits Unit once.
     */
    private val actionInFlightState = MutableStateFlow(false)
    val actionCompleted = actionInFlightState.filter { it }.map { Unit }

    private val navigationEvents = MutableSharedFlow<String>()
    val navigationEventsFlow = navigationEvents

    private val errorEvents = MutableSharedFlow<Unit>()
    val errorEventsFlow = errorEvents

    /** Asks to confirm the order: the sheet's text says the card is cancelled. */
    fun onNextButtonClicked() {
        // emit suspends, so it runs in viewModelScope.
        viewModelScope.launch { navigationEvents.emit(getStringRes(R.string.order_new_card_confirmation_bottomsheet_message)) }
    }

    /** Reports the user's active card lost, stolen or damaged (the screen's type 0, 1, 2), which orders its replacement. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun onConfirmOrderClicked() {
        // The spending card list comes from the network. For bills, only the first successful
        // bills jar is used, because of take(1), and its accountId selects whose cards are
        // fetched.
        val accountCards = if (!billsCard) accountsRepository.getCards(CachePolicy.NETWORK_ONLY) else billsRepository.observeJars(CachePolicy.CACHE_IF_PRESENT)
            .filterIsInstance<Resource.Success<Jar.BillsJar>>().take(1).flatMapLatest { jar -> accountsRepository.getCards(jar.data.accountId, CachePolicy.NETWORK_ONLY) }
        val cards = accountCards.map { cards -> cardOf(cards) { it.status == CardStatus.ACTIVE } }
        // The report call is chosen by sourceType: 0 lost, 1 stolen, and any other value, not only
        // 2, damaged.
        uiState.load(FlowBuilder.mapResource(cards) { card ->
            when (sourceType) {
                0 -> accountsRepository.reportLostCard(card.cardId)
                1 -> accountsRepository.reportStolenCard(card.cardId)
                else -> accountsRepository.reportDamagedCard(card.cardId)
            }
        })
    }

    /** Shows the report's progress; once done the screen shows its success and can't go back. */
    suspend fun observeActions() {
        uiState.resource.collect {
            // Set before the branch, so any non-Loading state clears it.
            isSubmittingState.value = it is Resource.Loading
            when (it) {
                is Resource.Success -> {
                    canRetryState.value = false
                    actionInFlightState.value = true
                }
                is Resource.Failure -> confirmEvents.emit(it.error)
                is Resource.Loading -> Unit
            }
        }
    }

    /**
     * Works on any Flow and keeps only UserSession elements, typed so that the map can read their
     * user.
     */
    private fun kotlinx.coroutines.flow.Flow<*>.filterInstanceOfUserSession() =
        filterIsInstance<UserSession>()

    companion object {
        // Returned by the screenName override.
        private const val SCREEN_NAME = "spending_jar_lost_stolen_damaged_card"
    }
}
