package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class KycPassportNumberViewModel(
    application: Application,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "kyc_passport_number"

    internal val _passportNumber = MutableStateFlow<String?>(null)

    internal val passportNumber = _passportNumber

    /**
     * Only null or empty is invalid; any other string, even whitespace, counts as valid.
     */
    val isValidFlow = passportNumber.map { !it.isNullOrEmpty() }

    internal val errorMessage = MutableStateFlow<String?>(null)

    private val _events = FlowFieldUtils.createChannel()

    val events = _events
}
