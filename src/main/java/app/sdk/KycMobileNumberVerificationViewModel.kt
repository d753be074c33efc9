package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.stateIn

class KycMobileNumberVerificationViewModel(
    application: Application,
    private val mobileVerificationCodeListener: MobileVerificationCodeListener,
    logger: Logger,
    val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val isProfileFlow: Boolean,
) : BaseViewModel(application, logger) {

    private var receivedCodeJob: Job? = null
    private val codeFlow = MutableStateFlow("")
    val code = codeFlow
    private val codeState: StateFlow<String> by lazy { codeFlow }
    /**
     * Only a code of exactly six characters counts as valid; five or seven do not.
     */
    val codeValidity = code.map { it.length == 6 }
    private val requestFlow = StateHolder<AgreementState>(viewModelScope)

    val oldPhoneNumber = MutableStateFlow("")
    private val submitState = combine(codeState, oldPhoneNumber) { code, phone ->
        phone.isNotBlank() && code.length == 6
    }

    /** The user, reloaded once the code is accepted. */
    val meComputedStatus = requestFlow.source

    /** Whether a check is running. */
    val checkCodeStatusProgressStatus = requestFlow.loading

    /** The error of the last failed check. */
    val checkCodeStatusError = requestFlow.errors

    val isSubmitCodeValid = submitState

    /** The code as the screen shows it (typed, or read from an SMS). */
    val codeInputUpdated: Flow<String> = code

    /** Where the code was sent. */
    val submitCodeStatus: Flow<String> =
        oldPhoneNumber.map { getString(R.string.kyc_mobile_verification_instruction, it) }

    /** The code is accepted: the questionnaire moves on. */
    val emailVerificationRequired: Flow<Unit> = meComputedStatus.map { }

    private val resendState = StateHolder<Any?>(viewModelScope)

    /** A new code couldn't be sent. */
    val unexpectedError: Flow<Exception> = resendState.errors.filterNotNull()

    /** Has the server text a new code to the number. */
    @Suppress("UNCHECKED_CAST")
    fun resendCode() {
        resendState.load(userRepository.requestCode() as Flow<Resource<Any?>>)
    }

    /**
     * The same screen reports under a different analytics name when opened from the profile flow.
     */
    override val screenName: String
        get() {
            return if (isProfileFlow) {
                "profile_personal_new_phone_verify"
            } else {
                "kyc_mobile_verification"
            }
        }

    override fun onStart() {
        super.onStart()

        // Submits codes picked up from incoming SMS and clears them once handled.
        receivedCodeJob?.cancel()
        receivedCodeJob = viewModelScope.launch {
            mobileVerificationCodeListener.receivedCode
                .filterNotNull()
                .collect { code ->
                    codeFlow.value = code
                    submitCode()
                    mobileVerificationCodeListener.receivedCodeState.value = null
                }
        }
    }

    fun submitCode() {
        logger.log(Event.EventFactory.clickEvent("next"))
        val code = codeFlow.value
        // Throws if the code is not exactly six characters, even when it came from an SMS.
        check(code.length == 6) { "Next button should not be enabled with short code; $code" }

        // After verification succeeds, the user is reloaded from the network, skipping any cached
        // copy.
        @Suppress("UNCHECKED_CAST")
        val result = FlowBuilder.mapResource(userRepository.verifyMobileCode(code) as Flow<Resource<Any?>>) {
            FlowBuilder.mapData(userRepository.observeProfile(CachePolicy.NETWORK_ONLY)) { it.user }
        }

        requestFlow.load(result)
    }
}
