package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.logging.Event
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
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository,
    private val isProfileFlow: Boolean,
) : BaseViewModel(application, logger) {

    private val codeFlow = MutableStateFlow("")
    val codeInput = codeFlow
    private val codeState: StateFlow<String> by lazy { codeFlow }
    /**
     * Only a code of exactly six characters counts as valid; five or seven do not.
     */
    val codeValidity = codeInput.map { it.length == 6 }
    private val requestFlow = StateHolder<AgreementState>(viewModelScope)
    private val verifyTrigger = StateHolder<Unit>(viewModelScope)

    val phoneNumber = MutableStateFlow("")
    private val submitState = combine(codeState, phoneNumber) { code, phone ->
        phone.isNotBlank() && code.length == 6
    }

    val verifyResult = combine(
        requestFlow.flow, verifyTrigger.flow
    ) { result, _ -> result }

    /**
     * A non-null state from the request wins; the verify state is used only when it is null.
     */
    val codeStatus = combine(
        requestFlow.stateFlow,
        verifyTrigger.stateFlow,
    ) { requestState, verifyState -> requestState ?: verifyState }
        .stateInWithLogger(this, logger)

    val verifyStatus = requestFlow.sharedFlow.stateIn(viewModelScope)

    private val emptyFlow = emptyStateFlow()
    val emptyState = emptyFlow
    val errorFlow = verifyTrigger.sharedFlow
        .map { "" }
        .stateIn(viewModelScope)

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
        viewModelScope.launch {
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
        Analytics.log(Event.clickEvent("next"))
        val code = codeFlow.value
        // Throws if the code is not exactly six characters, even when it came from an SMS.
        check(code.length == 6) { "Next button should not be enabled with short code; $code" }

        // After verification succeeds, the user is reloaded from the network, skipping any cached
        // copy.
        val result = userRepository.verifyMobileCode(code).andThen {
            userRepository.getUser(CachePolicy.NETWORK_ONLY)
        }

        requestFlow.setSource(result.mapResult { it.result })
    }
}
