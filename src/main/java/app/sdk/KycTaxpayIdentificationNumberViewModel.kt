package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * The taxpayer identification number step: the number typed for the country the user pays tax in
 * ([token], from the flow's step), saved as that country's TIN.
 */
class KycTaxpayIdentificationNumberViewModel(
    application: Application,
    logger: Logger,
    @JvmField val userRepository: UserRepository2,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "kyc_tin"

    val eventLogger: Logger get() = logger

    /** The country the number is for. */
    val token = MutableStateFlow<String?>(null)
    val inputText = MutableStateFlow("")
    val tfn: StateFlow<String> = inputText
    val inputError = MutableStateFlow<String?>(null)

    val actionEnabled: Flow<Boolean> =
        combine(inputText, token) { tin, country -> tin.isNotEmpty() && tin.all(Char::isDigit) && !country.isNullOrEmpty() }

    private val resourceChannel = StateHolder<AgreementState>(viewModelScope)
    val actionLoading: Flow<Boolean> = resourceChannel.loading

    /** A field error under the number, and the server's refusal as a dialog. */
    val errorMessage: Flow<String?> = inputError
    val errorDialog: Flow<Exception> = resourceChannel.errors.filterNotNull()
    val agreementState: Flow<AgreementState> = resourceChannel.source

    fun onViewStarted() = start()

    fun onViewStopped() = stop()

    @Suppress("UNCHECKED_CAST")
    fun submitTaxpayIdentification(countryCode: String, tin: String) =
        resourceChannel.load(userRepository.submitTin(countryCode, tin) as Flow<Resource<AgreementState>>)
}
