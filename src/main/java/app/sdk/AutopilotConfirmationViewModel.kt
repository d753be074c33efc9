package app.sdk

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import coil.ImageLoader

class AutopilotConfirmationViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val depositGroupRepository: DepositGroupRepository,
    private val region: String,
    private val featureFlagManager: FlagStore,
    logger: Logger,
) : BaseViewModel(application, logger) {

    private val refreshTrigger = StateHolder<Unit>(viewModelScope)

    private val rawAutoinvestPreferences = MutableStateFlow<AuAutoInvestPreferences?>(null)

    /**
     * This stays null until preferences are set, and callers must handle that.
     */
    val summaryText = rawAutoinvestPreferences.map {
        it?.amount?.formatWithSymbol(false)
    }

    private val frequencyLabel = rawAutoinvestPreferences.map { prefs ->
        when (prefs?.frequency) {
            Frequency.WEEKLY -> getString(R.string.au_autopilot_frequency_weekly)
            Frequency.FORTNIGHTLY -> getString(R.string.au_autopilot_frequency_fortnightly)
            Frequency.MONTHLY -> getString(R.string.au_autopilot_frequency_monthly)
            null -> null
        }?.lowercase()
    }

    /**
     * filterNotNull holds this label back until a frequency is known, rather than emitting it with
     * an empty argument.
     */
    val investmentLabel = frequencyLabel.filterNotNull().map {
        getString(R.string.au_autopilot_confirmation_investment_label, it)
    }

    val startDate = rawAutoinvestPreferences.map {
        it?.expectedDate?.let { date ->
            DateFormatter.formatDate(currentContext, date, true)
        }
    }

    val icon = rawAutoinvestPreferences.map {
        // A source account takes priority over a source contact when both are set.
        when (val source = it?.sourceAccount ?: it?.sourceContact) {
            is AccountItem -> AccountDescriptor(null, source.details.displayName())
            is BankContact -> AccountDescriptor(R.drawable.ic_connected_account_default)
            else -> null
        }
    }

    private val accountName = rawAutoinvestPreferences.map {
        when (val source = it?.sourceAccount ?: it?.sourceContact) {
            is AccountItem -> accountItemLabel(source)
            is BankContact -> bankContactLabel(source)
            else -> null
        }
    }

    private val accountItem = rawAutoinvestPreferences.map {
        val order = it?.firstEligibleBuyOrder()
        val amount = it?.amount
        if (order != null && amount != null) {
            val asset = order.asset
            // Only assets whose code matches a provider entry get the formatted provider text and
            // icon. Others fall back to the asset's own name and no icon.
            val providerEntry = EtfProviderEntry.values().firstOrNull { it.code == asset.code }
            AutopilotSummaryItem(
                id = asset.id,
                text = providerEntry?.let { SelectionFormatter.format(currentContext, it) } ?: asset.fallbackName,
                amount = amount.multiplyByFloat(order.pctValue).formatWithSymbol(false),
                iconUrl = asset.iconUrl,
                icon = providerEntry,
            )
        } else {
            null
        }
    }

    private val accountItems = rawAutoinvestPreferences.map {
        val amount = it?.amount
        if (it != null && amount != null) {
            it.eligiblePercentBuyOrders().map { order ->
                val asset = order.asset
                AutopilotSummaryItem(
                    id = asset.id,
                    text = asset.name,
                    amount = amount.multiplyByFloat(order.pctValue).formatWithSymbol(false),
                    iconUrl = asset.iconUrl,
                    icon = null,
                )
            }
        } else {
            // An empty list, not null, lets the UI render no rows without a null check.
            emptyList<AutopilotSummaryItem>()
        }
    }

    private val percentage = rawAutoinvestPreferences.map {
        val amount = it?.amount
        // Cash is whatever the asset percentages leave over. For example, an amount of 100 with
        // assets summing to 0.75 gives 0.25 cash, shown as 25. Nothing is shown when the assets
        // take up all of it or more.
        val cashPercent = it?.let { prefs -> 1f - prefs.toAssetPercentMap().values.sum() }
        if (amount != null && cashPercent != null && cashPercent > 0f) {
            amount.multiplyByFloat(cashPercent).formatWithSymbol(false)
        } else {
            null
        }
    }

    val chartSegments = rawAutoinvestPreferences.map {
        // This uses the same leftover rule as the cash amount. The cash slice appears only when it
        // is positive.
        val pctCash = it?.let { prefs -> 1f - prefs.toAssetPercentMap().values.sum() }
        listOfNotNull(
            it?.eligiblePercentBuyOrders()?.sumOf { it.pctValue.toDouble() }?.toFloat()?.takeIf { it > 0f }?.let { pctValue ->
                PieSegment(
                    color = getColor(R.color.orange),
                    pct = pctValue
                )
            },
            it?.firstEligibleBuyOrder()?.let {
                PieSegment(
                    color = getColor(R.color.primary_purple),
                    pct = it.pctValue
                )
            },
            pctCash?.takeIf { it > 0f }?.let {
                PieSegment(
                    color = getColor(R.color.pink),
                    pct = it
                )
            },
        )
    }

    val breakdownItems = rawAutoinvestPreferences.map {
        val pctCash = it?.let { prefs -> 1f - prefs.toAssetPercentMap().values.sum() }
        listOfNotNull(
            it?.eligiblePercentBuyOrders()?.sumOf { it.pctValue.toDouble() }?.toFloat()?.takeIf { it > 0f }?.let { pctValue ->
                InstrumentDetailItem(
                    name = getString(R.string.au_autopilot_configure_section_us_shares),
                    percentage = if (pctValue < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else {
                        pctValue.format(maxDigits = 4)
                    },
                    color = getColor(R.color.orange)
                )
            },
            it?.firstEligibleBuyOrder()?.takeIf { it.pctValue > 0 }?.let {
                InstrumentDetailItem(
                    name = getString(R.string.au_autopilot_configure_section_portfolio),
                    percentage = if (it.pctValue < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else {
                        it.pctValue.format(maxDigits = 4)
                    },
                    color = getColor(R.color.primary_purple),
                )
            },
            pctCash?.takeIf { it > 0f }?.let {
                InstrumentDetailItem(
                    name = getString(R.string.au_autopilot_confirmation_breakdown_unallocated),
                    percentage = if (it < 0.01) getString(R.string.featuredetfs_selection_breakdown_small) else {
                        it.format(maxDigits = 4)
                    },
                    color = getColor(R.color.pink),
                )
            },
        )
    }

    /**
     * combine emits only after all three sources have emitted. Missing values become empty
     * strings, so the template always gets its four arguments.
     */
    private val disclaimer = combine(accountName, frequencyLabel, startDate) { accountName, frequency, startDate ->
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
     * The flag is read once, when the view model is built. Later changes to the flag do not reach
     * this flow.
     */
    private val tradingFeeInfo = flowOf(featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED))

    private val _uiState = eventFlow<UiState>()
    val uiState = _uiState
    private val pageState = refreshTrigger.state
    private val pageStateFlow = refreshTrigger.updates.stateInViewModel(this, logger)
    private var isFirstLoad = true

    private val _expanded = eventFlow<Boolean>()
    val expanded = _expanded

    private val _errorState = eventFlow<String?>()
    val errorState = _errorState

    override val screenName get() = "autopilot_autoinvest_confirm"

}
