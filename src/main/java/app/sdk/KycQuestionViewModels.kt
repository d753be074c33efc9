package app.sdk

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
 * The view models of the questionnaire's citizenship, birth, industry and tax steps (their screens
 * name them; no other file holds them). Each saves its answer through the user repository and
 * hands the server's user on to the flow, which picks the next step from it.
 */

@Suppress("UNCHECKED_CAST")
private fun Flow<*>.asUserResource() = this as Flow<Resource<AgreementState>>

/** The countries a list step offers, the picked one marked. */
private fun countryChoices(selected: String?): List<ChoiceItem> =
    taxResidencyCountries.map { (code, name) -> ChoiceItem(code, name, code == selected) }

/** Whether an AU user is an Australian citizen: a yes saves Australia as the citizenship, a no leaves it to the country step. */
class KycAuCitizenPromptViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
    private val sessionManager: SessionManager,
) : BaseViewModel(application, logger) {

    enum class Answer(@StringRes val displayText: Int) {
        Yes(R.string.kyc_au_citizen_yes),
        No(R.string.kyc_au_citizen_no),
    }

    override val screenName = "kyc_au_citizen"

    private val saving = StateHolder<AgreementState>(viewModelScope)
    private val answers = MutableSharedFlow<Answer>(extraBufferCapacity = 1)
    private val unchanged = MutableSharedFlow<AgreementState>(extraBufferCapacity = 1)

    val options: Flow<List<Answer>> = flowOf(Answer.values().toList())
    val selectedOption = MutableStateFlow<Answer?>(null)
    val buttonEnabled: Flow<Boolean> = selectedOption.map { it != null }
    val buttonLoading: Flow<Boolean> = saving.loading
    val errorMessages: Flow<ErrorMessage> = saving.errors.filterNotNull().map { ErrorMessage(null, it.message) }

    /** The answer, before the user it leads to. */
    val answerFlow: Flow<Answer> = answers

    /** The user after the answer: the saved one for a yes, the session's for a no. */
    val agreements: Flow<AgreementState> = merge(saving.source, unchanged)

    fun logEvent(event: Event) = logger.log(event)

    fun onNext() {
        val answer = checkNotNull(selectedOption.value) { "Next button should be disabled without a selection" }
        answers.tryEmit(answer)
        if (answer == Answer.Yes) saving.load(userRepository.submitCountry(CountryCodes.AU.code).asUserResource())
        else sessionManager.currentUser()?.let { unchanged.tryEmit(it) }
    }
}

/** Whether an AU user was born in Australia: a yes saves Australia as the birth country, a no leaves it to the country step. */
class BirthOptionsViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
    private val sessionManager: SessionManager,
) : BaseViewModel(application, logger) {

    enum class Answer(@StringRes val displayText: Int) {
        Yes(R.string.kyc_au_birth_yes),
        No(R.string.kyc_au_birth_no),
    }

    override val screenName = "kyc_au_birth"

    private val saving = StateHolder<AgreementState>(viewModelScope)
    private val selected = MutableStateFlow<Answer?>(null)
    private val answers = MutableSharedFlow<Answer>(extraBufferCapacity = 1)
    private val unchanged = MutableSharedFlow<AgreementState>(extraBufferCapacity = 1)

    val options: Flow<List<Answer>> = flowOf(Answer.values().toList())
    val enabled: Flow<Boolean> = selected.map { it != null }
    val answer: Flow<Answer> = answers
    val loading: Flow<Boolean> = saving.loading
    val errorEvent: Flow<Exception> = saving.errors.filterNotNull()
    val user: Flow<AgreementState> = merge(saving.source, unchanged)

    fun onScreenStart() = start()

    fun onScreenStop() = stop()

    fun setSelectedOption(option: Answer) {
        selected.value = option
    }

    fun onNextClicked() {
        val option = selected.value ?: return
        answers.tryEmit(option)
        if (option == Answer.Yes) saving.load(userRepository.submitNationality(CountryCodes.AU.code).asUserResource())
        else sessionManager.currentUser()?.let { unchanged.tryEmit(it) }
    }
}

/** A step that picks one country from the list and saves it through [save]. */
abstract class CountryChoiceViewModel(
    application: Application,
    logger: Logger,
    private val save: (String) -> Flow<*>,
) : BaseViewModel(application, logger) {

    protected val saving = StateHolder<AgreementState>(viewModelScope)
    private val selected = MutableStateFlow<String?>(null)

    val countries: Flow<List<ChoiceItem>> = selected.map(::countryChoices)
    protected val picked: Flow<Boolean> = selected.map { it != null }
    val errors: Flow<Exception> = saving.errors.filterNotNull()

    fun onCountrySelected(code: String) {
        selected.value = code
    }

    protected fun saveSelected() {
        selected.value?.let { saving.load(save(it).asUserResource()) }
    }
}

/** The country the user is a citizen of, saved as the citizenship. */
class KycCitizenshipViewModel(
    application: Application,
    logger: Logger,
    userRepository: UserRepository2,
) : CountryChoiceViewModel(application, logger, userRepository::submitCountry) {

    override val screenName = "kyc_citizenship"

    val enabled: Flow<Boolean> = picked
    val loading: Flow<Boolean> = saving.loading
    val agreements: Flow<AgreementState> = saving.source

    fun submit() = saveSelected()
}

/** The country the user was born in, saved as the birth country. */
class CountryViewModel(
    application: Application,
    logger: Logger,
    userRepository: UserRepository2,
) : CountryChoiceViewModel(application, logger, userRepository::submitNationality) {

    override val screenName = "kyc_birth_country"

    val isNextEnabled: Flow<Boolean> = picked
    val isNextLoading: Flow<Boolean> = saving.loading
    val answers: Flow<AgreementState> = saving.source

    fun onNextClicked() = saveSelected()
}

/** The industry an employed user works in, saved with the employment. */
class IndustrySelectorViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
) : BaseViewModel(application, logger) {

    override val screenName = "kyc_industry"

    private val saving = StateHolder<AgreementState>(viewModelScope)

    val selectedIndustry = MutableStateFlow<PortfolioViewModel.IndustryItem?>(null)

    /** Every industry sorted by its label, the picked one marked. */
    val industries: Flow<List<PortfolioViewModel.IndustryItem>> = selectedIndustry.map { picked ->
        Industry.values()
            .map { PortfolioViewModel.IndustryItem(it, it.getIndustryName(getApplication<Application>()), it == picked?.industry) }
            .sortedBy { it.label }
    }
    val buttonEnabled: Flow<Boolean> = selectedIndustry.map { it != null }
    val buttonLoading: Flow<Boolean> = saving.loading
    val errors: Flow<Exception> = saving.errors.filterNotNull()
    val agreements: Flow<AgreementState> = saving.source

    fun goNext() {
        selectedIndustry.value?.let { saving.load(userRepository.submitIndustry(it.industry).asUserResource()) }
    }
}

/** Why an AU user gives no tax file number: the reason is saved as the TFN's exemption. */
class KycTfnExemptionViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
) : BaseViewModel(application, logger) {

    override val screenName = "kyc_tfn_exemption"

    private val saving = StateHolder<AgreementState>(viewModelScope)
    private val selected = MutableStateFlow<String?>(null)

    /** The reasons: the exemption code the API takes, and its label. */
    private val reasons = listOf(
        "applied" to R.string.kyc_tfn_exemption_applied,
        "pension" to R.string.kyc_tfn_exemption_pension,
        "under_16" to R.string.kyc_tfn_exemption_under_16,
        "non_resident" to R.string.kyc_tfn_exemption_non_resident,
    )

    val exemptions: Flow<List<ChoiceItem>> = selected.map { picked ->
        reasons.map { (code, label) -> ChoiceItem(code, getString(label), code == picked) }
    }
    val nextEnabled: Flow<Boolean> = selected.map { it != null }
    val nextLoading: Flow<Boolean> = saving.loading
    val errorEvents: Flow<Exception> = saving.errors.filterNotNull()
    val agreementStatus: Flow<AgreementState> = saving.source

    fun onExemptionSelected(code: String) {
        selected.value = code
    }

    fun submit() {
        selected.value?.let { saving.load(userRepository.submitTfn(it).asUserResource()) }
    }
}

/** An AU user's choice of ID: the licence or the passport. */
class ChoiceViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {

    override val screenName = "kyc_au_document_choice"

    private val choices = MutableSharedFlow<AnswerViewModel.IdType>(extraBufferCapacity = 1)
    val events: Flow<AnswerViewModel.IdType> = choices

    fun chooseLicense() {
        choices.tryEmit(AnswerViewModel.IdType.DL)
    }

    fun choosePassport() {
        choices.tryEmit(AnswerViewModel.IdType.PASSPORT)
    }
}

private fun Scope.sessionUsers(): UserRepository2 =
    SdkUtils.getScopeFromState(get<SessionManager>()).get<UserRepository2>()

object KycAuCitizenPromptViewModelDefinition : (Scope, ParametersHolder) -> KycAuCitizenPromptViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        KycAuCitizenPromptViewModel(scope.get(), scope.get(), scope.sessionUsers(), scope.get())
}

object BirthOptionsViewModelDefinition : (Scope, ParametersHolder) -> BirthOptionsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BirthOptionsViewModel(scope.get(), scope.get(), scope.sessionUsers(), scope.get())
}

object KycCitizenshipViewModelDefinition : (Scope, ParametersHolder) -> KycCitizenshipViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = KycCitizenshipViewModel(scope.get(), scope.get(), scope.sessionUsers())
}

object CountryViewModelDefinition : (Scope, ParametersHolder) -> CountryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CountryViewModel(scope.get(), scope.get(), scope.sessionUsers())
}

object IndustrySelectorViewModelDefinition : (Scope, ParametersHolder) -> IndustrySelectorViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = IndustrySelectorViewModel(scope.get(), scope.get(), scope.sessionUsers())
}

object KycTfnExemptionViewModelDefinition : (Scope, ParametersHolder) -> KycTfnExemptionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = KycTfnExemptionViewModel(scope.get(), scope.get(), scope.sessionUsers())
}

object ChoiceViewModelDefinition : (Scope, ParametersHolder) -> ChoiceViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChoiceViewModel(scope.get(), scope.get())
}
