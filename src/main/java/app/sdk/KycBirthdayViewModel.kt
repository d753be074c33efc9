package app.sdk

import android.app.Application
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
) : SdkViewModel(application, logger) {

    override fun getScreenName() = "kyc_birthday"

    private val uxState = StateHolder<AgreementState>(viewModelScope)

    private val formatLocale: StateFlow<Locale> by lazyStateFlow { Locale.getDefault() }

    /**
     * Read once at construction, so formattedDate keeps this locale even if formatLocale later
     * emits another.
     */
    private val locale: Locale = formatLocale.value

    private val formatDate: Flow<String> = formatLocale.map { locale ->
        DatePatternFormatter.normalizedDatePattern(locale)
    }

    val formattedDate: Flow<String> = formatDate.map { it.uppercase(locale) }

    private val birthDate: LocalDate? = getSessionState(sessionManager)?.getDateOfBirth()

    /**
     * The prefill uses the same locale pattern as the check below, so a stored date passes the
     * length test as-is.
     */
    private val initialDateString: String? = birthDate?.let {
        val newDatePattern = DatePatternFormatter.formatterFor(formatLocale.value)
        newDatePattern.format(it)
    }

    /**
     * With no stored date of birth the input starts empty and the next button stays disabled.
     */
    private val _birthdayInput = MutableStateFlow(initialDateString.orEmpty())
    private val birthdayInput: StateFlow<String> = _birthdayInput

    private val _error = MutableStateFlow<KycError?>(null)
    val error: StateFlow<KycError?> = _error

    /**
     * Enabled only when the input has exactly the pattern's length and parses. With a pattern such
     * as "dd/MM/yyyy", "01/02/1990" qualifies but "1/2/1990" does not. Any parse exception gives
     * false.
     */
    val enableNextButton: Flow<Boolean> = combine(birthdayInput, formatDate) { date, datePattern ->
        try {
            if (date.length == datePattern.length) {
                // This will throw if the user enters an invalid date
                DatePatternFormatter.formatterForPattern(datePattern).parse(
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

    val loading = uxState.loading

    val state = uxState.state.stateInViewModel(this, logger)

    val birthdayError = uxState.source.stateIn(viewModelScope)
}
