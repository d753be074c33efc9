/*
 * Turns one auto-invest plan, which the screen writes into selectionState, into display flows for
 * the confirmation screen: the amount, the frequency wording, the start date, the source account's
 * icon and name, per-asset amounts, the unallocated cash, pie segments, breakdown rows and a
 * disclaimer. Every one of these flows is derived from rawAutoinvestPreferences, so changing the
 * plan updates them all. Confirming starts resolveSweep through refreshTrigger. refresh must be
 * collected while the screen shows, because it turns that request's states into the loading flag,
 * the success event and the error event.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import app.sdk.EtfProvider.EtfProviderEntry
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import coil.ImageLoader
import com.minolia.douughapp.logging.Event

class AutopilotConfirmationViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val depositGroupRepository: DepositGroupRepository,
    private val region: String,
    private val featureFlagManager: FlagStore,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Holds the save request; onButtonClicked checks its state so a second save cannot start while
     * one is loading, and its resource feeds pageStateFlow.
     */
    private val refreshTrigger = StateHolder<Unit>(viewModelScope)

    /**
     * Stays null until the screen supplies a plan; each derived flow maps null to null or to an
     * empty list.
     */
    private val rawAutoinvestPreferences = MutableStateFlow<AuAutoInvestPreferences?>(null)

    /** The plan, as the flow's coordinator holds it (the screen hands each change on). */
    val selectionState = rawAutoinvestPreferences

    val summaryText = rawAutoinvestPreferences.map {
        it?.amount?.formatWithSymbol(false)
    }

    /**
     * Lowercased so the word reads inline in sentences; a null frequency gives null, which
     * investmentLabel drops and the disclaimer replaces with an empty string.
     */
    private val frequencyLabel = rawAutoinvestPreferences.map { prefs ->
        when (prefs?.frequency) {
            AuAutoInvestPreferences.Frequency.Weekly -> getString(R.string.au_autopilot_frequency_weekly)
            AuAutoInvestPreferences.Frequency.Fortnightly -> getString(R.string.au_autopilot_frequency_fortnightly)
            AuAutoInvestPreferences.Frequency.Monthly -> getString(R.string.au_autopilot_frequency_monthly)
            null -> null
        }?.lowercase()
    }

    val investmentLabel = frequencyLabel.filterNotNull().map {
        getString(R.string.au_autopilot_confirmation_investment_label, it)
    }

    val startDate = rawAutoinvestPreferences.map {
        it?.expectedDate?.let { date ->
            DateFormatter.formatDate(currentContext as ContextWrapper, date, true)
        }
    }

    /**
     * The source is sourceAccount when set, otherwise sourceContact; an account shows its
     * institution's logo URL and a contact shows a default drawable.
     */
    val icon = rawAutoinvestPreferences.map {
        when (val source = it?.sourceAccount ?: it?.sourceContact) {
            is AccountItem -> AccountDescriptor(null, source.institution.logoUrl)
            is BankContact -> AccountDescriptor(R.drawable.ic_connected_account_default)
            else -> null
        }
    }

    val accountName = rawAutoinvestPreferences.map {
        when (val source = it?.sourceAccount ?: it?.sourceContact) {
            is AccountItem -> accountItemLabel(source)
            is BankContact -> bankContactLabel(source)
            else -> null
        }
    }

    /**
     * Uses only the first eligible buy order. The name comes from the EtfProviderEntry with the
     * same asset code if there is one, otherwise the asset's display name; the amount is the plan
     * amount times the order's pctValue, e.g. 100 at 0.25 gives 25.
     */
    val accountItems = rawAutoinvestPreferences.map {
        val order = it?.firstEligibleBuyOrder()
        val amount = it?.amount
        if (order != null && amount != null) {
            val asset = order.asset
            val providerEntry = EtfProviderEntry.values().firstOrNull { it.assetCode == asset.assetCode }
            AutopilotSummaryItem(
                asset.id,
                providerEntry?.let { SelectionFormatter.format(currentContext, it) } ?: asset.displayName,
                amount.multiplyByFloat(order.pctValue).formatWithSymbol(false),
                asset.logoUrl,
                providerEntry,
            )
        } else {
            null
        }
    }

    /**
     * One item per eligible percent buy order, named by asset.name with no provider entry; with no
     * plan or amount the list is empty.
     */
    val accountItem = rawAutoinvestPreferences.map {
        val amount = it?.amount
        if (it != null && amount != null) {
            it.eligiblePercentBuyOrders().map { order ->
                val asset = order.asset
                AutopilotSummaryItem(
                    asset.id,
                    asset.name,
                    amount.multiplyByFloat(order.pctValue).formatWithSymbol(false),
                    asset.logoUrl,
                    null,
                )
            }
        } else {
            emptyList<AutopilotSummaryItem>()
        }
    }

    /**
     * The cash share is 1 minus the sum of all asset percentages: 0.6 and 0.3 leave 0.1, so an
     * amount of 200 shows 20. Nothing is shown unless that share is strictly positive.
     */
    val percentage = rawAutoinvestPreferences.map {
        val amount = it?.amount
        val cashPercent = it?.let { prefs -> 1f - prefs.toAssetPercentMap().values.sum() }
        if (amount != null && cashPercent != null && cashPercent > 0f) {
            amount.multiplyByFloat(cashPercent).formatWithSymbol(false)
        } else {
            null
        }
    }

    /**
     * Up to three segments: orange for the summed eligible percent orders (added only when the sum
     * is above zero), purple for the first eligible order, and pink for the cash remainder above
     * zero. The sum is taken in Double and then converted back to Float.
     */
    val chartSegments = rawAutoinvestPreferences.map {
        val pctCash = it?.let { prefs -> 1f - prefs.toAssetPercentMap().values.sum() }
        listOfNotNull(
            it?.eligiblePercentBuyOrders()?.sumOf { it.pctValue.toDouble() }?.toFloat()?.takeIf { it > 0f }?.let { pctValue ->
                PieSegment(
                    color = getColor(R.color.orange),
                    value = pctValue
                )
            },
            it?.firstEligibleBuyOrder()?.let {
                PieSegment(
                    color = getColor(R.color.primary_purple),
                    value = it.pctValue
                )
            },
            pctCash?.takeIf { it > 0f }?.let {
                PieSegment(
                    color = getColor(R.color.pink),
                    value = it
                )
            },
        )
    }

    /**
     * The same three groups and colours as chartSegments, so rows match the pie; here the
     * portfolio row also needs a pctValue above zero. Any share under 0.01 shows the "small"
     * string instead of a number.
     */
    val breakdownItems = rawAutoinvestPreferences.map {
        val pctCash = it?.let { prefs -> 1f - prefs.toAssetPercentMap().values.sum() }
        listOfNotNull(
            it?.eligiblePercentBuyOrders()?.sumOf { it.pctValue.toDouble() }?.toFloat()?.takeIf { it > 0f }?.let { pctValue ->
                InstrumentDetailItem(
                    getString(R.string.au_autopilot_configure_section_us_shares),
                    if (pctValue < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else {
                        pctValue.format(0, 4)
                    },
                    getColor(R.color.orange), null, 0
                )
            },
            it?.firstEligibleBuyOrder()?.takeIf { it.pctValue > 0 }?.let {
                InstrumentDetailItem(
                    getString(R.string.au_autopilot_configure_section_portfolio),
                    if (it.pctValue < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else {
                        it.pctValue.format(0, 4)
                    },
                    getColor(R.color.primary_purple), null, 0
                )
            },
            pctCash?.takeIf { it > 0f }?.let {
                InstrumentDetailItem(
                    getString(R.string.au_autopilot_confirmation_breakdown_unallocated),
                    if (it < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else {
                        it.format(0, 4)
                    },
                    getColor(R.color.pink), null, 0
                )
            },
        )
    }

    /**
     * combine emits only after all three flows have emitted once; null parts become empty text.
     * The region decides which terms link is used, with "AU" getting its own.
     */
    val disclaimer = combine(accountName, frequencyLabel, startDate) { accountName, frequency, startDate ->
        TextUtils.expandTemplate(
            getString(R.string.au_autopilot_confirmation_disclaimer),
            accountName ?: "",
            highlight(
                currentContext,
                getString(R.string.au_autopilot_confirmation_disclaimer_frequency, frequency ?: "")
            ),
            highlight(currentContext, startDate ?: ""),
            linkText(
                currentContext,
                getString(R.string.au_autopilot_confirmation_disclaimer_terms),
                if (region == "AU") "https://app.example/terms-and-conditions" else "https://app.example/t-and-cs/"
            )
        )
    }

    /**
     * The flag is read once, when the view model is built; flowOf emits only that value, so later
     * flag changes are not seen here.
     */
    val tradingFeeInfo = flowOf(featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED))

    private val _uiState = eventFlow<Boolean>()
    val uiState = _uiState
    private val pageState = refreshTrigger.state
    /**
     * The save request's resource held as state in the view model's scope; refresh collects it.
     */
    private val pageStateFlow = refreshTrigger.resource.stateInViewModel(this, logger)
    var isFirstLoad = true

    private val _expanded = eventFlow<Boolean>()
    val expandedState = _expanded

    private val _errorState = eventFlow<String?>()
    val errorMessageFlow = _errorState

    override val screenName get() = "autopilot_autoinvest_confirm"

    /** A refused save: the error the screen shows, with the server's message. */
    val errorFlow = eventFlow<ErrorMessage>()

    /** The plan is saved: the flow goes on to its congratulations. */
    val toastEventsFlow = eventFlow<Unit>()

    /** Confirm (PRIMARY) saves the plan; cancel (SECONDARY) goes back to the plan's set up, no message shown. */
    fun onButtonClicked(button: AutopilotLoadingState) {
        // Cancel is checked first, so it clears the message even when a plan exists. Any other
        // button saves, but only with a plan present and no save already loading; otherwise
        // nothing happens.
        val preferences = rawAutoinvestPreferences.value
        when {
            button == AutopilotLoadingState.SECONDARY -> _errorState.tryEmit(null)
            preferences != null && pageState.value !is Resource.Loading -> refreshTrigger.load(depositGroupRepository.resolveSweep(preferences))
        }
    }

    fun onFeesClicked() = logger.log(Event.EventFactory.clickEvent("autoinvest_fees"))

    /** While the screen shows: the save's states become the button's loading, the flow's next step or the error. */
    suspend fun refresh() {
        // collect suspends for as long as the flow runs, so this must be called from a coroutine
        // tied to the screen's lifetime. Each state first updates the loading flag. On success a
        // completion event follows; on failure the server's displayMessage is used for an
        // ApiErrorException, and for any other error the exception message or an empty string.
        pageStateFlow.collect { state ->
            _uiState.emit(state is Resource.Loading)
            when (state) {
                is Resource.Success -> toastEventsFlow.emit(Unit)
                is Resource.Failure -> errorFlow.emit(ErrorMessage(getString(R.string.au_autopilot_confirmation_error),
                    (state.error as? ApiErrorException)?.displayMessage ?: state.error.message.orEmpty()))
                else -> {}
            }
        }
    }

}
