/*
 * Edits the passport number of a KYC detail item. onStart copies the number from detailItem into
 * the input, so detailItem should be set before start. isValidFlow is true while the number is
 * non-empty, and next emits a copy of detailItem, or a fresh DetailItem, carrying the current
 * number.
 */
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

    /**
     * Both names refer to the same MutableStateFlow, so a write through either is seen by both.
     */
    internal val passportNumber = _passportNumber
    internal val passportNumberInput = _passportNumber
    val detailItem = MutableStateFlow<DetailItem?>(null)

    val isValidFlow = passportNumber.map { !it.isNullOrEmpty() }

    internal val errorMessage = MutableStateFlow<String?>(null)

    private val _events = FlowFieldUtils.createChannel<DetailItem>()

    val events = _events

    override fun onStart() {
        _passportNumber.value = detailItem.value?.number
    }

    fun next() {
        _events.tryEmit((detailItem.value ?: DetailItem()).copy(number = passportNumber.value))
    }
}
