package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.filterNotNull

/** The existing user's annual income step: the KYC income bands, under the names its screen reads. */
class KycNetWorthViewModel(
    application: Application,
    @JvmField val sessionManager: SessionManager,
    currencyRepository: CurrencyRepository,
    userRepository: UserRepository2,
    logger: Logger4,
) : KycAnnualIncomeViewModel(application, currencyRepository, userRepository, logger) {

    val itemsFlow = incomeLabels
    val rangeIndexState = selectedIncome.filterNotNull()
    val enabledFlow = hasSelection
    val state = stateFlow
    val errorFlow = sharedState
    val agreementFlow = formState

    fun onSelectedItemChanged(index: Int) {
        selectedIncome.value = index
    }

    fun saveAndNext() = onNextClicked()
}
