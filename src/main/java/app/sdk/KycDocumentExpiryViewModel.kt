package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The expiry date of the licence or passport ("document_type" LICENSE or PASSPORT), typed on the
 * numeric keyboard in the device's date order. Confirming a date that is valid and not yet past
 * submits the whole document; the user that comes back is the screen's result.
 */
class KycDocumentExpiryViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    documentType: String?,
    private val clock: Clock,
    private val userRepository: UserRepository,
    val editMode: Int,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    private val isPassport = documentType == "PASSPORT"

    override val screenName: String get() = if (isPassport) "kyc_passport_expiry" else "kyc_license_expiry"

    val dateLocale: Locale = Locale.getDefault()

    val detailItem = MutableStateFlow<DetailItem?>(null)
    val driversLicense = MutableStateFlow<DriversLicense?>(null)

    /** The digits typed so far. */
    val expiryInput = MutableStateFlow("")

    val fieldError = MutableStateFlow<String?>(null)
    val errorMessage = fieldError

    val headerTitle = MutableValue(
        getString(if (isPassport) R.string.kyc_document_expiry_title_passport else R.string.kyc_document_expiry_title_license)
    )

    /** The stored expiry, shown when the screen starts. */
    val expiryText = MutableStateFlow<String?>(null)

    /** The date pattern of [dateLocale], upper-cased, e.g. MM / DD / YYYY. */
    val hintText = UpperCaseFlow(LocalizedStringFlow(MutableValue(dateLocale)), this)

    val actionLoading = MutableStateFlow(false)

    /** A full date has eight digits. */
    val actionEnabled = combine(expiryInput, actionLoading) { input, loading ->
        !loading && input.count { it.isDigit() } == 8
    }

    val errorDialog = FlowFieldUtils.createChannel<Exception>()
    val resultFlow = FlowFieldUtils.createChannel<Any?>()

    override fun onStart() {
        val expiry = if (isPassport) detailItem.value?.expiryDate else driversLicense.value?.expiry
        expiryText.value = expiry?.format(DatePatternFormatter.formatterFor(dateLocale))
    }

    fun onConfirm() {
        val expiry = parseExpiry(expiryInput.value)
        fieldError.value = when {
            expiry == null -> getString(R.string.kyc_document_expiry_error_invalid)
            expiry.isBefore(LocalDate.now(clock)) -> getString(R.string.kyc_document_expiry_error_expired)
            else -> null
        }
        if (expiry == null || fieldError.value != null) return
        val submission = if (isPassport) {
            userRepository.submitPepDeclaration((detailItem.value ?: DetailItem()).copy(expiryDate = expiry))
        } else {
            // Every bit but 128 keeps the licence's own value; the expiry is the one entered.
            userRepository.submitSourceOfFunds(DriversLicense.copy(driversLicense.value ?: DriversLicense(), null, null, null, null, null, null, expiry, 0x1FF and 128.inv()))
        }
        viewModelScope.launch {
            submission.collect { resource ->
                actionLoading.value = resource is Resource.Loading<*>
                when (resource) {
                    is Resource.Failure<*> -> errorDialog.tryEmit(resource.error)
                    is Resource.Success<*> -> resultFlow.tryEmit(resource.data)
                    is Resource.Loading<*> -> {}
                }
            }
        }
    }

    /** The digits read in the order of the locale's date pattern, or null when they make no date. */
    fun parseExpiry(input: String): LocalDate? {
        val pattern = DatePatternFormatter.normalizedDatePattern(dateLocale)
        val separator = DatePatternFormatter.separatorFor(pattern)
        val digits = input.filter { it.isDigit() }
        if (digits.length != 8) return null
        val cuts = if (pattern.lowercase(dateLocale).first() == 'y') listOf(4, 6) else listOf(2, 4)
        val text = digits.substring(0, cuts[0]) + separator + digits.substring(cuts[0], cuts[1]) + separator + digits.substring(cuts[1])
        return try {
            LocalDate.parse(text, DatePatternFormatter.formatterFor(dateLocale))
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
