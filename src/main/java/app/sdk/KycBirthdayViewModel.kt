/*
 * Runs the date-of-birth step. It pre-fills the field from the current user's profile and keeps
 * the typed text. Next is enabled only when the text has the locale pattern's length and parses.
 * On click, it refuses future or under-18 dates and otherwise submits the date through `uxState`,
 * whose loading, errors and source flows are exposed.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class KycBirthdayViewModel(
    application: Application,
    sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "kyc_birthday"

    private val uxState = StateHolder<AgreementState>(viewModelScope)

    /**
     * The default locale is captured once at construction and never changed here, so the date
     * pattern and formatters stay fixed for the view model's life.
     */
    private val formatLocale: StateFlow<Locale> = MutableStateFlow(Locale.getDefault())

    val locale: Locale = formatLocale.value

    private val formatDate: Flow<String> = formatLocale.map { locale ->
        DatePatternFormatter.normalizedDatePattern(locale)
    }

    /**
     * For a pattern such as dd/mm/yyyy, the hint becomes DD/MM/YYYY.
     */
    val formattedBirthday: Flow<String> = formatDate.map { it.uppercase(locale) }

    /**
     * A date of birth is found only for an `ApprovedSignUp`, or for an `IncompleteUser` whose
     * profile is a `CompleteUserProfile`. Any other user leaves the field empty.
     */
    private val birthDate: LocalDate? = when (val user = sessionManager.currentUser()) {
        is ApprovedSignUp -> user.profile.dob
        is IncompleteUser -> (user.profile as? CompleteUserProfile)?.dob
        else -> null
    }

    /**
     * The pre-filled text is written with `formatterFor`, the same formatter `onNextButtonClicked`
     * parses with.
     */
    private val initialDateString: String? = birthDate?.let {
        val newDatePattern = DatePatternFormatter.formatterFor(formatLocale.value)
        newDatePattern.format(it)
    }

    private val _birthdayInput = MutableStateFlow(initialDateString.orEmpty())
    val birthdayInput: MutableStateFlow<String> = _birthdayInput
    val birthdayInputState: StateFlow<String> = _birthdayInput

    private val _error = MutableStateFlow<String?>(null)
    val errorState: StateFlow<String?> = _error

    /**
     * A length mismatch returns false without parsing. For example, a 9-character input against a
     * 10-character pattern gives false. Any exception from parsing also gives false.
     */
    val isNextButtonEnabled: Flow<Boolean> = combine(birthdayInput, formatDate) { date, datePattern ->
        try {
            if (date.length == datePattern.length) {
                // This will throw if the user enters an invalid date
                DatePatternFormatter.getFormatter(datePattern).parse(
                    date
                )
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    val loadingState = uxState.loading

    val birthdayFlowState = uxState.errors

    val birthdayErrorFlow = uxState.source

    fun onBirthdayInputChanged(text: String) {
        _birthdayInput.value = text
        // Editing the field clears an earlier validation error straight away.
        _error.value = null
    }

    /**
     * A date still to come, or one less than 18 years ago, is refused on the field; any other date
     * is saved as the user's date of birth, and the user that comes back is the screen's result.
     */
    @Suppress("UNCHECKED_CAST")
    fun onNextButtonClicked() {
        // `LocalDate.parse` throws `DateTimeParseException` if the text does not match this
        // formatter.
        val date = LocalDate.parse(birthdayInput.value, DatePatternFormatter.formatterFor(locale))
        val today = LocalDate.now(clock)
        _error.value = when {
            date.isAfter(today) -> getString(R.string.kyc_dob_error_future)
            // If the 18th birthday is tomorrow, date plus 18 years is after today, so the date is
            // refused. On the birthday itself, the two dates are equal and the date is accepted.
            date.plusYears(18).isAfter(today) -> getString(R.string.kyc_dob_error_under_age)
            else -> null
        }
        // The submit call is made only when neither check set an error.
        if (_error.value == null) uxState.load(userRepository.submitDateOfBirth(date) as Flow<Resource<AgreementState>>)
    }
}
