package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import java.math.BigDecimal
import kotlinx.coroutines.flow.stateIn

/**
 * View model for the existing user's annual income selection, tracked as the "kyc_net_worth" screen.
 */
class ExistingUserAnnualIncomeViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    currencyRepository: CurrencyRepository,
    private val userRepository: UserRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "kyc_net_worth"

    // --- State ---

    private val stateHolder = StateHolder<AgreementState>(viewModelScope)
    val state: StateFlow<AgreementState?> = stateHolder.state

    val formState = stateHolder.formState.collectLogged(this, logger)

    val sharedState = stateHolder.sharedState.shareIn(viewModelScope)

    // --- Currency formatting ---

    val incomeOptions = currencyRepository.currencyFlow().map { currency ->
        KycAnnualIncomeViewModel.INCOME_BANDS.map { range ->
            "${MoneyFormatAndFieldMath.formatWithSymbol(CurrencyAmount(currency, BigDecimal.valueOf(range.first.toLong())), false)} - ${MoneyFormatAndFieldMath.formatWithSymbol(CurrencyAmount(currency, BigDecimal.valueOf(range.last.toLong())), false)}"
        } + getString(R.string.key_annual_income_max, MoneyFormatAndFieldMath.formatWithSymbol(CurrencyAmount(currency, BigDecimal.valueOf(250000L)), false))
    }.stateIn(viewModelScope)

    /**
     * Index into incomeOptions, where INCOME_BANDS.size picks the trailing max option. Null means
     * nothing is chosen, which keeps kycEnabledFlow false.
     */
    val selectedRangeFlow: MutableStateFlow<Int?> = MutableStateFlow(null)

    val selectedRange = selectedRangeFlow

    // --- Validation ---

    val kycEnabledFlow = selectedRange.map { it != null }

    /**
     * Preselects only from the session's cached agreement state, read once at construction. A
     * missing state or income leaves the selection null.
     */
    init {
        val cached = sessionManager.getAgreementState()
        val annualIncome = cached?.getStatusDetail()?.annualIncome
        if (annualIncome != null) {
            // Band holding the saved income, or one past the last band when none holds it
            val bandIndex = KycAnnualIncomeViewModel.INCOME_BANDS.indexOfFirst { annualIncome in it }
            // Example: income in band 2 selects 2, band 0 selects 0, and no match selects
            // INCOME_BANDS.size, the index of the appended max option.
            selectedRangeFlow.value = if (bandIndex < 0) KycAnnualIncomeViewModel.INCOME_BANDS.size else bandIndex
        }
    }
}
