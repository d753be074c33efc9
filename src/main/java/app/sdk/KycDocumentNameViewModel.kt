package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The names printed on the licence or passport ("document_type" LICENSE or PASSPORT). Next hands
 * on the stored document with the entered names; the licence's number, state and expiry and the
 * passport's number and expiry are cleared, as they are asked for again after this screen.
 */
class KycDocumentNameViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    documentType: String?,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    enum class Mode { LICENSE, PASSPORT }

    val mode = Mode.valueOf(checkNotNull(documentType))

    override val screenName: String get() = if (mode == Mode.LICENSE) "kyc_license_name" else "kyc_passport_name"

    val storedDetailItem = MutableStateFlow<DetailItem?>(null)
    val storedDriversLicense = MutableStateFlow<DriversLicense?>(null)

    val enteredFirstName = MutableStateFlow<String?>(null)
    val enteredMiddleName = MutableStateFlow<String?>(null)
    val enteredLastName = MutableStateFlow<String?>(null)

    /** The stored names, written into the fields each time the screen starts. */
    val firstName = MutableStateFlow<String?>(null)
    val middleName = MutableStateFlow<String?>(null)
    val lastName = MutableStateFlow<String?>(null)

    val title = MutableValue(
        getString(if (mode == Mode.LICENSE) R.string.kyc_document_name_title_license else R.string.kyc_document_name_title_passport)
    )

    /** The middle name is optional. */
    val nextEnabled = combine(enteredFirstName, enteredLastName) { first, last -> !first.isNullOrBlank() && !last.isNullOrBlank() }

    val driversLicenseUpdates = FlowFieldUtils.createChannel<DriversLicense>()
    val detailItemUpdates = FlowFieldUtils.createChannel<DetailItem>()

    override fun onStart() {
        if (mode == Mode.LICENSE) {
            val license = storedDriversLicense.value
            firstName.value = license?.firstName
            middleName.value = license?.middleName
            lastName.value = license?.lastName
        } else {
            val passport = storedDetailItem.value
            firstName.value = passport?.firstName
            middleName.value = passport?.middleName
            lastName.value = passport?.lastName
        }
    }

    fun onNext() {
        val first = enteredFirstName.value
        val last = enteredLastName.value
        check(!first.isNullOrBlank() && !last.isNullOrBlank()) { "Next button should be disabled when input missing" }
        val middle = enteredMiddleName.value?.takeIf { it.isNotBlank() }
        when (mode) {
            // Bits 32, 64 and 256 keep the country, card number and expiry flag.
            Mode.LICENSE -> driversLicenseUpdates.tryEmit(
                DriversLicense.copy(storedDriversLicense.value ?: DriversLicense(), last, middle, first, null, null, null, null, 352)
            )
            Mode.PASSPORT -> detailItemUpdates.tryEmit(
                (storedDetailItem.value ?: DetailItem()).copy(firstName = first, middleName = middle, lastName = last, number = null, expiryDate = null)
            )
        }
    }
}
