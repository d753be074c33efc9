package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import coil.ImageLoader

/** Base view model for amount input screens. */
abstract class BaseAmountInputViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    currencyRepository: CurrencyRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Seeded once from the repository at construction; the preset amounts and the currency symbol
     * are all derived from this flow, so setting it re-emits them in the new currency.
     */
    internal val currencyState = MutableStateFlow(currencyRepository.getCurrency())
    /**
     * Preset options are fixed values of 100, 250 and 500 in whatever currency is current.
     */
    internal val percent100Flow = currencyState.map { AmountSuggestionInfo(
        CurrencyAmount(
            it,
            100.0
        )
    ) }
    internal val limit250Flow = currencyState.map { AmountSuggestionInfo(
        CurrencyAmount(
            it,
            250.0
        )
    ) }
    internal val limit500Flow = currencyState.map { AmountSuggestionInfo(
        CurrencyAmount(
            it,
            500.0
        )
    ) }
    internal val currencySymbolFlow = currencyState.map { CurrencySymbols.symbolOf(it.code) }

    /** Accumulates input and maintains the current state. */
    internal val inputState = CurrencyAmountAccumulator()

    /** The current amount. */
    internal val amountState = inputState.result.map { it.amount }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The text to be displayed in the amount text field. */
    internal val amountTextFlow = inputState.result.map { it.displayText }

    /**
     * Reset to null whenever the amount changes.
     */
    internal val clearedAmount = MutableStateFlow<String?>(null)
    internal val clearedAmountReadOnly = clearedAmount

    /**
     * Starts the collectors.
     */
    open fun startCollecting() {
        viewModelScope.launch {
            // Any new amount discards the remembered cleared amount.
            amountState.collect { clearedAmount.value = null }
        }
        // Pushes each currency change into the accumulator so the typed amount and its display
        // text follow the selected currency. Both collectors run until viewModelScope is
        // cancelled, so each call to startCollecting adds another pair.
        viewModelScope.launch {
            currencyState.collect { inputState.setCurrency(it) }
        }
    }

    /**
     * Whether the current input is valid.
     */
    abstract val validity: Flow<Boolean>

    /**
     * The current input error, if any.
     */
    abstract val outputState: Flow<ErrorMessage?>

    /**
     * Update relevant flows following a change of input.
     */
    abstract fun onInputChanged()

    /** Puts the suggested amount in the input. */
    fun onSuggestionClicked(suggestion: AmountSuggestionInfo) = inputState.setAmount(suggestion.amount)

    abstract fun clearInput()
}
