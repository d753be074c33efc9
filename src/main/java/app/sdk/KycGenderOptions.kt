package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

/** The KYC gender step: the options, the chosen one, and saving it to the profile. */
class KycGenderOptions(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
) : BaseViewModel(application, logger) {

    /** One option of the step, with its label. */
    data class GenderOption(val gender: Gender, val label: String)

    override val screenName = "kyc_gender"

    private val saveState = StateHolder<AgreementState>(viewModelScope)
    private val selected = MutableStateFlow<GenderOption?>(null)

    val options: Flow<List<GenderOption>> = flowOf(
        listOf(
            GenderOption(Gender.MALE, getStringRes(R.string.kyc_gender_male)),
            GenderOption(Gender.FEMALE, getStringRes(R.string.kyc_gender_female)),
            GenderOption(Gender.OTHER, getStringRes(R.string.kyc_gender_other)),
        )
    )

    val nextEnabled: Flow<Boolean> = GenderSelectedFlow(selected)
    val loading: Flow<Boolean> = saveState.loading
    val errors: Flow<Exception> = saveState.errors.filterNotNull()

    /** The user the save answers, handed on to the flow as this step's answer. */
    val answerUpdates: Flow<AgreementState> = saveState.source

    fun selectGender(option: GenderOption) {
        selected.value = option
    }

    @Suppress("UNCHECKED_CAST")
    fun onAccept() {
        val option = checkNotNull(selected.value) { "Next button should be disabled without a selection" }
        saveState.load(userRepository.submitAddressDetails(option.gender) as Flow<Resource<AgreementState>>)
    }
}
