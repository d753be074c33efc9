package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The Australian tax file number, typed on the numeric keyboard. Next is offered for nine digits;
 * the number is saved as the user's TFN, and the user that comes back is the screen's result.
 */
class KycTaxFileNumberViewModel(
    application: Application,
    private val userRepository: UserRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "kyc_tfn"

    val analytics: Logger get() = logger

    val inputText = MutableStateFlow("")
    val displayText: StateFlow<String> = inputText

    val actionEnabled: Flow<Boolean> = TaxFileNumberValidFlow(inputText)

    val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = errorMessage

    private val saving = StateHolder<AgreementState>(viewModelScope)
    val actionLoading = saving.loading
    val validationErrors = saving.errors
    val agreements = saving.source

    @Suppress("UNCHECKED_CAST")
    fun submit(taxFileNumber: String) {
        saving.load(userRepository.submitTaxNumberNoOptOut(taxFileNumber) as Flow<Resource<AgreementState>>)
    }
}
