/*
 * Drives the screen where a user enters the autopilot deposit amount for one fixed frequency.
 * Keystrokes go into a CurrencyAmountAccumulator, whose result stream is mapped into the amount
 * value and its display text. Fund settings loaded into amountState supply the minimum deposit
 * through currencyState. validity stays false until both an amount and the settings are present.
 * next() then either puts a minimum message in errorState or emits the frequency and amount on
 * submitState. load() has to run first, because without it currencyState stays null and next()
 * skips the minimum check.
 */
package app.sdk

import app.sdk.AuAutoInvestPreferences.Frequency
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The name the amount's error collector calls this view model by. */
internal typealias AuAutopilotEditAmountViewModel = AutopilotAmountViewModel

internal class AutopilotAmountViewModel(
    application: Application,
    private val settingsRepository: SettingsRepository,
    private val frequency: Frequency,
    private val currentValue: CurrencyAmount?,
    currencyRepository: CurrencyRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    /**
     * Filled only by load(), and read here through its source flow.
     */
    private val amountState = StateHolder<FundSettings>(viewModelScope)

    /**
     * When an existing value is given, its currency is fixed and the repository is never observed;
     * otherwise the currency follows the repository.
     */
    private val currencyFlow: Flow<Currency> =
        currentValue?.currency?.let { MutableValue(it) } ?: currencyRepository.observeCurrency()

    /**
     * Started eagerly so that next() can read the settings synchronously through value. It is null
     * until the first settings arrive.
     */
    private val currencyState: StateFlow<FundSettings?> =
        amountState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val amountInput =
        CurrencyAmountAccumulator().apply {
            // Pre-filling with the existing amount also carries its currency, which is why load()
            // sets the currency only when currentValue is null.
            currentValue?.apply {
                setAmount(this)
            }
        }

    internal val errorState = MutableStateFlow<Exception?>(null)

    private val submitEvents: EventChannel<Pair<Frequency, CurrencyAmount>> = FlowFieldUtils.createChannel()

    /**
     * Built once per collection. The frequency word gets the font span and is substituted into the
     * title template by expandTemplate, which keeps the span. If FontLoader.load returns null,
     * checkNotNull throws and the flow fails.
     */
    val title: Flow<CharSequence> = flow { emit(run {
        val context = getCurrentContext()
        // Exhaustive over the three frequencies, so a new Frequency value will not compile here
        // until it has a title.
        val titleId = when (frequency) {
            Frequency.Weekly -> R.string.au_autopilot_edit_amount_title_weekly
            Frequency.Fortnightly -> R.string.au_autopilot_edit_amount_title_fortnightly
            Frequency.Monthly -> R.string.au_autopilot_edit_amount_title_monthly
        }
        val frequencyText = getString(titleId)
        val italicSpan = SpannableStringBuilder().append(
            frequencyText,
            CustomTypefaceSpan(
                checkNotNull(
                    FontLoader.load(
                        R.font.tt_hoves_500,
                        context
                    )
                )
            ),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        TextUtils.expandTemplate(
            getString(R.string.au_autopilot_edit_amount_title),
            italicSpan
        )
    }) }

    /**
     * Eager for the same reason as currencyState: next() reads value directly. Stays null until
     * the accumulator emits, and is null whenever its result carries no amount.
     */
    val amountValue: StateFlow<CurrencyAmount?> =
        AmountValueFlow(amountInput.result).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val amountText: Flow<CharSequence?> = AmountTextFlow(amountInput.result)

    val errors: MutableStateFlow<Exception?> = errorState

    override val screenName: String get() = "autoinvest_amount"

    val currencyLabel: Flow<CharSequence?> = CurrencyLabelFlow(currencyFlow)

    /**
     * True only when both an amount and the settings exist; the comparison against the minimum
     * happens in next(), not here.
     */
    val validity: Flow<Boolean> = AmountValidityFlow(amountValue, currencyState)

    val submitState: EventChannel<Pair<Frequency, CurrencyAmount>> = submitEvents

    /** Reads the settings (the plan's minimum) and the currency the amount is typed in; a change of the amount clears the error. */
    suspend fun load() {
        amountState.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        // first() suspends until the repository emits a currency, so load() does not return before
        // that.
        if (currentValue == null) amountInput.setCurrency(currencyFlow.first())
        // Runs in viewModelScope, so the collector lives as long as the view model.
        viewModelScope.launch { AuAutopilotEditAmountCollector(amountValue.filterNotNull(), this@AutopilotAmountViewModel).collect() }
    }

    /** Submits the amount with the plan's frequency, unless it is under the autopilot's minimum deposit. */
    fun next() {
        val amount = amountValue.value ?: return
        // Example: with a minimum of 50, an amount of 49.99 sets the error, while 50 is submitted.
        // When the settings or the field are null, no minimum applies.
        val minimum = currencyState.value?.trading?.autopilotMinDeposit?.toBigDecimal()
        if (minimum != null && amount.amount < minimum) {
            errorState.value = Exception(getString(R.string.au_autopilot_edit_amount_minimum, MoneyFormatAndFieldMath.formatWithSymbol(CurrencyAmount(amount.currency, minimum), false)))
        } else {
            // The frequency travels with the amount so that the receiver knows which plan the
            // amount belongs to.
            submitEvents.tryEmit(frequency to amount)
        }
    }

    /**
     * Each of these wrapper classes only delegates collect to one mapped flow, so every collector
     * re-runs the mapping on its own.
     */
    private class AmountValueFlow(
        amountResult: Flow<CurrencyAmountAccumulator.Result>
    ) : Flow<CurrencyAmount?> {

        private val sourceFlow: Flow<CurrencyAmount?> =
            amountResult.map { result -> result.amount }

        override suspend fun collect(collector: FlowCollector<CurrencyAmount?>) =
            sourceFlow.collect(collector)
    }

    private class AmountTextFlow(
        amountResult: Flow<CurrencyAmountAccumulator.Result>
    ) : Flow<CharSequence?> {

        private val sourceFlow: Flow<CharSequence?> =
            amountResult.map { result -> result.displayText }

        override suspend fun collect(collector: FlowCollector<CharSequence?>) =
            sourceFlow.collect(collector)
    }

    private class CurrencyLabelFlow(
        currency: Flow<Currency>
    ) : Flow<CharSequence?> {

        /**
         * Formats a zero amount with its symbol, so the label shows the currency exactly as the
         * amount formatter renders it.
         */
        private val sourceFlow: Flow<CharSequence?> =
            currency.map { currency ->
                MoneyFormatAndFieldMath.formatWithSymbol(
                    CurrencyAmount(
                        currency,
                        BigDecimal.ZERO
                    ),
                    false
                )
            }

        override suspend fun collect(collector: FlowCollector<CharSequence?>) =
            sourceFlow.collect(collector)
    }

    /**
     * combine emits nothing until every input has emitted at least once, then re-checks all latest
     * values on each change.
     */
    private class AmountValidityFlow(
        vararg inputs: Flow<Any?>
    ) : Flow<Boolean> {

        // True once every input holds a non-null value
        private val sourceFlow: Flow<Boolean> =
            combine(*inputs) { values ->
                values.all { it != null }
            }

        override suspend fun collect(collector: FlowCollector<Boolean>) =
            sourceFlow.collect(collector)
    }
}
