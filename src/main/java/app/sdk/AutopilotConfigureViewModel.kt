/*
 * Drives a screen for configuring a recurring investment plan: the screen writes its inputs into
 * the mutable state flows, and the other flows turn them into display text, per-share rows and
 * allocation totals. Allocations are fractions of the amount (0..1) keyed by instrument id, and
 * they hold for the ids listed in selectedPeriod. Instrument details come from the repository
 * through loadInstruments, which must be called before allocationItems can produce any rows.
 * Button handlers post Unit or a value on one-shot channels, and the screen reads those channels
 * through the public Flow views.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

import coil.ImageLoader
import app.sdk.AuAutoInvestPreferences.Frequency
import app.sdk.EtfProvider.EtfProviderEntry

class AutopilotConfigureViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val instrumentRepository: InstrumentRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String
        get() = "autopilot_manage"

    // Config Input states

    val amountInput = MutableStateFlow<CurrencyAmount?>(null)
    val frequencyInput = MutableStateFlow<Frequency?>(null)

    /**
     * Ids of the instruments in the plan, in row order; allocationItems and
     * shareAllocationTotalAmount read only these ids.
     */
    val selectedPeriod = MutableStateFlow<List<String>>(emptyList())
    /**
     * Fraction of the amount per instrument id; the values are not forced to sum to 1 or less.
     */
    val allocationAmounts = MutableStateFlow<Map<String, Float>>(emptyMap())

    val selectedInstrument = MutableStateFlow<FeaturedEtfSummary?>(null)
    val nextDateInput = MutableStateFlow<LocalDate?>(null)
    /**
     * Only AccountItem and BankContact give a name in accountText; any other value shows the empty
     * text.
     */
    val accountInput = MutableStateFlow<Any?>(null)


    // Outputs/UI

    val amountFrequencyText = combine(amountInput, frequencyInput) { amount: CurrencyAmount?, frequency: Frequency? ->
        when {
            // Both inputs are needed; if either is null the placeholder string is shown instead.
            amount != null && frequency != null -> {
                val amountText = amount.formatWithSymbol()
                val frequencyText = when (frequency) {
                    Frequency.Weekly -> getStringRes(R.string.au_autopilot_frequency_weekly)
                    Frequency.Fortnightly -> getStringRes(R.string.au_autopilot_frequency_fortnightly)
                    Frequency.Monthly -> getStringRes(R.string.au_autopilot_frequency_monthly)
                }
                "$amountText | $frequencyText"
            }

            else -> getStringRes(R.string.au_autopilot_configure_amount_empty)
        }
    }

    /**
     * A cold flow: each collector runs its own collection of nextDateInput, and since that is a
     * StateFlow, it first gets the current date or the placeholder.
     */
    val nextDateText = object : Flow<CharSequence> {
        override suspend fun collect(collector: FlowCollector<CharSequence>) {
            nextDateInput.collect { date ->
                collector.emit(
                    if (date == null) {
                        getStringRes(R.string.au_autopilot_configure_next_empty)
                    } else {
                        DateFormatUtils.formatDate(date)
                    }
                )
            }
        }
    }

    val accountText = object : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            accountInput.collect { value ->
                collector.emit(
                    when (value) {
                        is AccountItem -> value.name
                        is BankContact -> value.contactName
                        else -> getStringRes(R.string.au_autopilot_configure_account_empty)
                    }
                )
            }
        }
    }

    /**
     * Filled by loadInstruments; until then allocationItems has no instruments to match.
     */
    private val instruments = StateHolder<Set<FeaturedEtfSummary>>(viewModelScope)

    /**
     * Rows are rebuilt whenever the ids, the loaded instruments, the allocations or the amount
     * change.
     */
    val allocationItems = combine(
        selectedPeriod,
        instruments.source,
        allocationAmounts,
        amountInput
    ) { stockInstruments, allInstruments, allocations, amount ->
        val unallocated = allocations.getUnallocatedPercentage()
        // An id whose instrument isn't loaded yet is dropped, so the row count can be lower than
        // selectedPeriod's size.
        stockInstruments.mapNotNull { symbol ->
            allInstruments.find { it.id == symbol }?.let { instrument ->
                val percentage = allocations[symbol] ?: 0f
                // The upper bound is the row's own share plus what is unallocated; with {A:0.3,
                // B:0.5}, A's bound is 0.3 + 0.2 = 0.5.
                FeaturedEtfItem(
                    symbol,
                    instrument.name,
                    amount?.multiplyByFloat(percentage)?.formatWithSymbol() ?: "",
                    percentage.coerceIn(0f, 1f),
                    (percentage + unallocated).coerceIn(0f, 1f),
                    AccountDescriptor(iconUrl = instrument.logoUrl),
                    null,
                )
            }
        }
    }

    /**
     * No value is emitted until amountInput is non-null, because filterNotNull holds it back.
     */
    val shareAllocationTotalAmount = combine(
        selectedPeriod,
        allocationAmounts,
        amountInput.filterNotNull(),
    ) { period, allocations, amount ->
        val totalPercentage = period.sumOf { allocations[it]?.toDouble() ?: 0.0 }
        // The sum is not clamped. For example, an amount of 100 with allocations 0.3 and 0.5 gives
        // 80.
        amount.multiplyByFloat(totalPercentage.toFloat()).formatWithSymbol()
    }

    /**
     * The fraction is clamped to 0..1 by getUnallocatedPercentage, so over-allocation shows as a
     * zero amount.
     */
    val unallocatedAmountText = combine(
        allocationAmounts,
        amountInput.filterNotNull(),
    ) { allocations, amount ->
        allocations.getUnallocatedPercentage()
            .let { amount.multiplyByFloat(it) }
            .formatWithSymbol()
    }


    /**
     * Emits null when no instrument is selected or when its assetCode matches no EtfProviderEntry.
     */
    val featuredEtfItem = combine(
        selectedInstrument,
        allocationAmounts,
        amountInput
    ) { instrument, allocations, amount ->
        if (instrument == null) return@combine null
        // The matching entry is passed as the row's last argument, and no logo descriptor is
        // given.
        val selectedEntry = EtfProviderEntry.values().find { it.assetCode == instrument.assetCode }
            ?: return@combine null

        // The allocation is looked up by id, although the provider entry is matched by assetCode.
        val percentage = allocations[instrument.id] ?: 0f
        val unallocated = allocations.getUnallocatedPercentage()
        FeaturedEtfItem(
            instrument.id,
            instrument.displayName,
            amount?.multiplyByFloat(percentage)?.formatWithSymbol() ?: "",
            percentage.coerceIn(0f, 1f),
            (percentage + unallocated).coerceIn(0f, 1f),
            null,
            selectedEntry

        )

    }
    /**
     * Mirrors featuredEtfItem, emitting true whenever it is null.
     */
    val isFeaturedEtfEmpty = object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            featuredEtfItem.collect { item ->
                collector.emit(item == null)
            }
        }
    }

    /**
     * Its current value is what add() posts on the reset channel.
     */
    val configState = MutableStateFlow(PercentageChange(true, true))

    val navigateEvents = FlowFieldUtils.createChannel<Unit>()
    val confirmEvents = FlowFieldUtils.createChannel<Unit>()
    val errorEvents = FlowFieldUtils.createChannel<Unit>()
    val successEvents = FlowFieldUtils.createChannel<Unit>()
    val cancelEvents = FlowFieldUtils.createChannel<Unit>()

    private val resetEvents = FlowFieldUtils.createChannel<PercentageChange>()
    /**
     * Not set by this class.
     */
    val isSubmitting = MutableStateFlow(false)
    /**
     * Carries a snapshot of every allocation after each slider move.
     */
    private val refreshEvents = FlowFieldUtils.createChannel<Map<String, Float>>()


    // The screen's names for the events: each one asks the flow's coordinator for a step.
    val navigateEventsFlow: Flow<Unit> = navigateEvents
    val confirmEventsFlow: Flow<Unit> = confirmEvents
    val errorEventsFlow: Flow<Unit> = errorEvents
    val successEventsFlow: Flow<Unit> = successEvents
    val cancelEventsFlow: Flow<Unit> = cancelEvents
    val resetEventsFlow: Flow<PercentageChange> = resetEvents
    val isSubmittingFlow: Flow<Boolean> = isSubmitting
    val refreshEventsFlow: Flow<Map<String, Float>> = refreshEvents

    /** The plan is complete: its confirmation. */
    fun confirm() = cancelEvents.post(Unit)

    fun editAmountFrequency() = confirmEvents.post(Unit)

    fun editNextTransaction() = errorEvents.post(Unit)

    fun editAccount() = successEvents.post(Unit)

    fun aboutUnallocated() = navigateEvents.post(Unit)

    /** The add sheet, offering what [configState] allows. */
    fun add() = resetEvents.post(configState.value)

    /** A row's slider moved: the new shares go to the plan. */
    fun onSliderValueChanged(id: String, percentage: Float) {
        // The update must happen before the post, so the snapshot includes the new value.
        updateAllocation(percentage, id)
        refreshEvents.post(allocationAmounts.value)
    }

    /** The instruments of the plan's shares (their rows' names and logos), following the shares chosen. */
    fun loadInstruments() {
        // flatMapLatest drops the previous repository query whenever the id list changes. The
        // result's values are turned into a Set, so their order is lost.
        instruments.load(selectedPeriod.flatMapLatest { ids ->
            instrumentRepository.getInstrumentsByIds(ids, emptyList()).map { Resource.Success(it.values.toSet()) }
        })
    }

    /** Read again on every start, so a share added on another screen shows. */
    fun refreshInstruments() = loadInstruments()

    /** Leaving the screen: the shares are seeded again from the plan on return. */
    fun resetInstruments() {
        // With the map empty, every row shows 0 and the whole amount counts as unallocated.
        allocationAmounts.value = emptyMap()
    }

    // Setter functions

    fun updateAllocation(percentage: Float, id: String) {
        // A fresh map is needed: setting a StateFlow to an equal value emits nothing, so an edit
        // made in place would go unseen.
        val allocations = allocationAmounts.value.toMutableMap()
        allocations[id] = percentage
        allocationAmounts.value = allocations
    }

}

// Share of the total that is not yet allocated, kept within 0..1
private fun Map<String, Float>.getUnallocatedPercentage(): Float {
    // For example, {A:0.3, B:0.5} gives 0.2, and a sum of 1.2 gives -0.2, which is clamped to 0.
    return (1f - values.sum()).coerceIn(0f, 1f)
}

/** What the add sheet offers beside the most traded shares: the watchlist ([ticker]) and the holdings ([period]). */
data class PercentageChange(val ticker: Boolean, val period: Boolean)
