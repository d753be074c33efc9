package app.sdk

import kotlinx.coroutines.flow.combine
import android.app.Application
import android.util.Patterns
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class LoginDetailsViewModel(
    application: Application,
    private val authRepository: RequestFactory,
    apiProvider: UserRepositoryProvider,
    private val sessionManager: SessionManager,
    private val featureFlagManager: FlagStore,
    private val ldClient: com.launchdarkly.sdk.android.LDClient,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * Held as a provider and invoked inside the fetch step, so each login gets the repository
     * current at that moment.
     */
    private val apiProvider: () -> UserRepository2 = apiProvider

    // Login state
    private val loginStateFlow = StateHolder<UserInfoAndToken>(ViewModelScopeProvider.getViewModelScope(this))

    // UI form state
    private val emailInput = MutableStateFlow<String?>(null)
    private val passwordInput = MutableStateFlow<Password?>(null)

    // Errors flow
    private val emailErrorState = MutableStateFlow<String?>(null)
    val emailErrorFlow = emailErrorState
    private val passwordErrorState = MutableStateFlow<String?>(null)
    val passwordErrorFlow = passwordErrorState
    private val loginErrorState = MutableStateFlow<String?>(null)
    val loginErrorFlow = loginErrorState

    // Combined form
    private val combinedInputs = combine(emailInput, passwordInput, UiEvent(3, null))

    val loginState = loginStateFlow.state

    /**
     * Errors from the login chain launched in submitLogin surface here.
     */
    val loginFailureEvent = FlowFieldUtils.toErrorEvent(LoginErrorFlow(loginStateFlow.errors), this, logger)

    // One-off events
    private val emailEvent: LiveEvent<UserInput<String>?> = FlowFieldUtils.createChannel()
    private val emailEventAlias = emailEvent

    private val passwordEvent: LiveEvent<UserInput<String>?> = FlowFieldUtils.createChannel()
    private val passwordEventAlias = passwordEvent

    private val loginEvent: LiveEvent<UserInput<String>?> = FlowFieldUtils.createChannel()
    private val loginEventAlias = loginEvent

    private val loginStateInViewModel = FlowBuilders.toLiveEvent(loginStateFlow.resultFlow, ViewModelScopeProvider.getViewModelScope(this))

    class LoginError : Exception()

    override val screenName: String get() {
        return "login"
    }

    fun submitLogin() {
        val value = emailInput.value
        val value2 = passwordInput.value

        // Both checks always run, so the email and password errors can appear together.
        var passwordValid = true
        var emailValid = true
        // A null email fails the same way as one that does not match the pattern.
        if (value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            emailValid = true
        } else {
            val emailParams = arrayOf<Event>(ValidationEvent("invalid_email"), ValidationErrorEvent("invalid_email", null), ValidationFailureEvent("invalid_email", null))
            analytics.logEvent(LogEvent(*emailParams))
            val problem = getString(R.string.login_details_error_invalid_email)
            emailErrorState.value = problem
            emailValid = false
        }
        if (CommonUtils.isNullOrUnset(value2)) {
            val failureParams = arrayOf<Event>(ValidationEvent("invalid_password"), ValidationErrorEvent("invalid_password", null), ValidationFailureEvent("invalid_password", null))
            analytics.logEvent(LogEvent(*failureParams))
            val message = getString(R.string.login_details_error_invalid_password)
            passwordErrorState.value = message
            passwordValid = false
        }
        if (emailValid && passwordValid) {
            // These restate for the compiler what the two validity checks above already ensure.
            checkNotNull(value)
            checkNotNull(value2)
            val eventStates = FlowBuilder.filterLoading(authRepository.login(value, value2), false)
            // Reload the user from the network once the token arrives
            val storesAndUserInfo = FlowBuilder.mapResource(eventStates) { tokenInfo: TokenInfo ->
                FlowBuilder.mapData(apiProvider().fetchUser(CachePolicy.NETWORK_ONLY), TokenInfoAttacher(tokenInfo))
            }
            val modelWithDetails = FlowBuilder.filterLoading(storesAndUserInfo, false)
            val withOptionalSignupBlock: Flow<UserInfoAndToken>
            // The flag is read on each submit, so a change applies to the next attempt.
            val flagEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_US_SIGNUP_BLOCK_ENABLED)
            if (flagEnabled) {
                withOptionalSignupBlock = FlowBuilder.mapResource(modelWithDetails, SignupBlockCheck(this))
            } else {
                withOptionalSignupBlock = modelWithDetails
            }
            // Identify the logged-in user with LaunchDarkly for each result
            val ldFlow = FlowBuilder.onEach({ result: UserInfoAndToken ->
                LdUserIdentifier.identify(ldClient, result.userInfo, requireNotNull(sessionManager.currentSessionId()))
            }, withOptionalSignupBlock)
            // Handing the chain to loginStateFlow drives loginState, loginFailureEvent and
            // loginStateInViewModel.
            loginStateFlow.launch(ldFlow)
        }
    }
}
