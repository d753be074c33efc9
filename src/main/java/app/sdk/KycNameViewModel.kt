package app.sdk

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel

/**
 * The KYC legal name step: first, middle and last name, prefilled from the profile, saved with
 * [UserRepository.submitEmployment] (the legal name update). An empty middle name is confirmed
 * once before saving. [presentAsModal] is set when the step is opened on its own.
 */
class KycNameViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
    sessionManager: SessionManager,
    val presentAsModal: Boolean,
) : BaseViewModel(application, logger) {

    /** The saved user, and whether the user chose to apply the referral offer. */
    class NameResult(@JvmField val user: AgreementState, @JvmField val hasReferralCode: Boolean)

    override val screenName = "kyc_name"

    private val saved: Address2? = when (val profile = (sessionManager.currentUser() as? IncompleteUser)?.profile) {
        is ReviewRecord -> profile.name
        is CompleteUserProfile -> profile.name
        else -> null
    }

    private val saveState = StateHolder<AgreementState>(viewModelScope)

    val firstNameInput = MutableStateFlow(saved?.firstName)
    val lastNameInput = MutableStateFlow(saved?.lastName)
    val middleNameInput = MutableStateFlow(saved?.middleName)

    /** The names the fields start with. */
    val firstName: Flow<String?> = flowOf(saved?.firstName)
    val lastName: Flow<String?> = flowOf(saved?.lastName)
    val middleName: Flow<String?> = flowOf(saved?.middleName)
    val middleNameVisible: Flow<Boolean> = flowOf(true)

    val nextEnabled: Flow<Boolean> =
        combine(firstNameInput, lastNameInput) { first, last -> !first.isNullOrBlank() && !last.isNullOrBlank() }
    val loading: Flow<Boolean> = saveState.loading
    val errors: Flow<Exception> = saveState.errors.filterNotNull()

    /** No referral offer reaches this step (nothing in the app hands one on): the section stays hidden. */
    val referralSectionVisible: Flow<Boolean> = flowOf(false)
    val referralCodeSelected = MutableStateFlow(false)

    /** Set once the user confirmed having no middle name. */
    val middleNameConfirmed = MutableStateFlow(false)
    private val confirmationRequests = Channel<Unit>(Channel.CONFLATED)
    val middleNameConfirmationRequests: Flow<Unit> = confirmationRequests.receiveAsFlow()

    val nameResults: Flow<NameResult> = saveState.source.map { NameResult(it, referralCodeSelected.value) }

    fun onScreenStart() = start()

    fun onScreenStop() = stop()

    fun onReferralCodeClicked() {
        referralCodeSelected.value = !referralCodeSelected.value
    }

    fun onNextClicked(fragment: Fragment) {
        logger.log(Event.EventFactory.clickEvent("next"))
        if (middleNameInput.value.isNullOrBlank() && !middleNameConfirmed.value) {
            confirmationRequests.trySend(Unit)
        } else {
            submit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submit() {
        val name = Address2(
            checkNotNull(firstNameInput.value).trim(),
            middleNameInput.value?.trim()?.takeIf { it.isNotEmpty() },
            checkNotNull(lastNameInput.value).trim(),
        )
        saveState.load(userRepository.submitEmployment(name) as Flow<Resource<AgreementState>>)
    }
}
