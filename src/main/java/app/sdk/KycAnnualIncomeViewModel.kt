/*
 * Drives the annual-income step of KYC. It turns the user's currency into a list of income-range
 * labels and tracks which index the user picked. On Next it submits that band's upper figure
 * through the user repository and hands the returned flow to the state holder. The label list has
 * one more entry than incomeBands, so the last selectable index falls outside the bands and maps
 * to the fixed 250,000 top value.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.math.BigDecimal

/**
 * ViewModel for the KYC net worth (annual income) screen.
 * The user selects an income range from a localised list.
 * A static upper-bound option is always appended beyond the last band.
 */
open class KycAnnualIncomeViewModel(
    application: Application,
    currencyRepository: CurrencyRepository,
    private val userRepository: UserRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val stateHolder = StateHolder<AgreementState>(
        viewModelScope
    )
    val stateFlow = stateHolder.loading
    val sharedState = stateHolder.errors

    override val screenName: String get() = "kyc_net_worth"

    val formState = stateHolder.source

    private class IncomeLabelFlow(
        private val source: Flow<Currency>,
        private val viewModel: KycAnnualIncomeViewModel
    ) : Flow<List<String>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            source.collect(IncomeLabelCollector(collector, viewModel))
        }

        private class IncomeLabelCollector(
            private val downstream: FlowCollector<List<String>>,
            private val viewModel: KycAnnualIncomeViewModel
        ) : FlowCollector<Currency> {
            override suspend fun emit(value: Currency) {
                // Each band becomes "low - high", with both ends formatted in the current
                // currency. Every new currency emission rebuilds the whole list.
                val labels = incomeBands.map { band ->
                    val low = CurrencyAmount(value, BigDecimal.valueOf(band.first.toLong())).formatWithSymbol(false)
                    val high = CurrencyAmount(value, BigDecimal.valueOf(band.last.toLong())).formatWithSymbol(false)
                    "$low - $high"
                }
                // Open-ended top option beyond the last band, in the same currency
                val formattedMax = CurrencyAmount(value, BigDecimal.valueOf(250_000)).formatWithSymbol(false)
                // The max label comes from a string resource with the formatted 250,000 inserted.
                // It is appended last, so its index equals incomeBands.size, which is 6.
                val maxLabel = viewModel.getString(R.string.key_annual_income_max, formattedMax)
                downstream.emit(labels + maxLabel)
            }
        }
    }

    private class HasSelectionFlow(
        private val source: MutableStateFlow<Int?>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(HasSelectionCollector(collector))
        }

        private class HasSelectionCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                downstream.emit(value != null)
            }
        }
    }

    /**
     * Collection starts at once, and the value stays null until the first currency arrives, so
     * observers must handle that empty state.
     */
    val incomeLabels = IncomeLabelFlow(currencyRepository.observeCurrency(), this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Selected band index
    val selectedIncome = MutableStateFlow<Int?>(null)
    /**
     * False while selectedIncome is null and true for any index, including 0.
     */
    val hasSelection: Flow<Boolean> = HasSelectionFlow(selectedIncome)

    /**
     * Saves the top of the chosen band, or the open-ended option's 250,000; the user that comes
     * back is handed on as the screen's result.
     */
    @Suppress("UNCHECKED_CAST")
    fun onNextClicked() {
        // Throws IllegalStateException when no index has been selected.
        val index = checkNotNull(selectedIncome.value) { "Next button should be disabled without a selection" }
        // Index 2 gives 45_000..79_999 and submits 79_999. Index 6, the open-ended option, has no
        // band, so getOrNull yields null and 250_000 is used.
        val income = incomeBands.getOrNull(index)?.last ?: 250_000
        stateHolder.load(userRepository.submitOccupation(income) as Flow<Resource<AgreementState>>)
    }

    companion object {
        val incomeBands = listOf(
            0..14_999,
            15_000..44_999,
            45_000..79_999,
            80_000..119_999,
            120_000..159_999,
            160_000..249_999,
        )
    }
}
