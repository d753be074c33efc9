/*
 * Drives the log-in form: the email and password state flows feed the button state, and
 * submitLogin validates them before chaining the log-in request, a network-only profile reload, an
 * optional sign-up block and a LaunchDarkly identify into loginStateFlow. The loading, resource,
 * error and source flows of that holder back the loading, loginState, error dialog and loggedIn
 * outputs. Several public names are aliases of one MutableStateFlow, so a write through any of
 * them is seen by all.
 */
package app.sdk

import kotlinx.coroutines.flow.combine
import android.Manifest
import android.app.Application
import android.util.Patterns
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class LoginDetailsViewModel(
    application: Application,
    private val authRepository: RequestFactory,
    apiProvider: () -> UserRepository2,
    private val sessionManager: SessionManager,
    private val featureFlagManager: FlagStore,
    private val ldClient: com.launchdarkly.sdk.android.LDClient,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * Kept as a function so the user repository is fetched only when a token arrives, once per
     * token.
     */
    private val apiProvider: () -> UserRepository2 = apiProvider

    // Login state
    private val loginStateFlow = StateHolder<UserInfoAndToken>(ViewModelScopeProvider.getViewModelScope(this))

    // UI form state
    val email = MutableStateFlow<String?>(null)
    /**
     * Same object as email; submitLogin reads the value typed through the public flow.
     */
    private val emailInput = email
    val password = MutableStateFlow<Password?>(null)
    private val passwordInput = password

    /** Null while no password is typed (no show/hide link), else whether it is shown. */
    val passwordVisible = MutableStateFlow<Boolean?>(null)
    val passwordVisibleState: Flow<Boolean?> = passwordVisible

    // Errors flow
    private val emailErrorState = MutableStateFlow<String?>(null)
    /**
     * emailErrorFlow, emailError and emailErrorMessage are all this one state; the password and
     * login error names below follow the same pattern.
     */
    val emailErrorFlow = emailErrorState
    val emailError = emailErrorState
    val emailErrorMessage: Flow<String?> = emailErrorState
    private val passwordErrorState = MutableStateFlow<String?>(null)
    val passwordErrorFlow = passwordErrorState
    val passwordError = passwordErrorState
    val passwordErrorMessage: Flow<String?> = passwordErrorState
    private val loginErrorState = MutableStateFlow<String?>(null)
    val loginErrorFlow = loginErrorState

    // Combined form
    private val combinedInputs = combine(emailInput, passwordInput) { email, password -> !email.isNullOrEmpty() && !password.isNullOrUnset() }

    /** The log-in button is enabled once both fields hold text. */
    val nextEnabled: Flow<Boolean> = combinedInputs
    val loading: Flow<Boolean> = loginStateFlow.loading

    val loginState = loginStateFlow.resource

    /**
     * Errors from the log-in holder are wrapped and turned into one-off events tied to this view
     * model; errorDialog is this same flow.
     */
    val loginFailureEvent = FlowFieldUtils.toEventFlow(LoginErrorFlow(loginStateFlow.errors), this, logger)
    val errorDialog: Flow<Any?> = loginFailureEvent

    /** Sheets the log in shows (a blocked sign-up), and permissions it asks for first. */
    val infoSheet = FlowFieldUtils.createChannel<InfoSheetContent>()
    val permissionRequest = FlowFieldUtils.createChannel<Pair<String, InfoSheetContent>>()

    /** Forgot password: the flow's coordinator moves on to its screen. */
    val proceed = FlowFieldUtils.createChannel<Unit>()

    // One-off events
    private val loginStateInViewModel = FlowBuilders.shareIn(loginStateFlow.source, ViewModelScopeProvider.getViewModelScope(this))

    /** Each successful log in: the user, the activation step and the tokens, for the screen to start the session. */
    val loggedIn: Flow<UserInfoAndToken> = loginStateInViewModel

    class LoginError : Exception()

    /** The region the log in answered ("AU", "US"...). */
    val region: String? get() = sessionManager.countryCode

    override val screenName: String get() {
        return "login"
    }

    /**
     * Logs the click before telling the coordinator to move on.
     */
    fun forgotPassword() {
        logger.log(Event.EventFactory.clickEvent("forgot_password"))
        proceed.sendEvent(Unit)
    }

    fun submitLogin() {
        val value = emailInput.value
        val value2 = passwordInput.value

        // Both checks below always run, so one submit can set the email and password errors
        // together.
        var passwordValid = true
        var emailValid = true
        // A null email fails here as well as one that does not match the platform email pattern.
        if (value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            emailValid = true
        } else {
            // One LogEvent carries the message, non-fatal and error forms of the same key.
            val emailParams = arrayOf<Event>(MessageEvent("invalid_email"), NonFatalEvent("invalid_email", null), ErrorEvent("invalid_email", null))
            logger.log(LogEvent(*emailParams))
            val problem = getString(R.string.login_details_error_invalid_email)
            emailErrorState.value = problem
            emailValid = false
        }
        if (value2.isNullOrUnset()) {
            val failureParams = arrayOf<Event>(MessageEvent("invalid_password"), NonFatalEvent("invalid_password", null), ErrorEvent("invalid_password", null))
            logger.log(LogEvent(*failureParams))
            val message = getString(R.string.login_details_error_invalid_password)
            passwordErrorState.value = message
            passwordValid = false
        }
        if (emailValid && passwordValid) {
            // Validation above already rules out null; these checks only let the compiler treat
            // both values as non-null.
            checkNotNull(value)
            checkNotNull(value2)
            val eventStates = FlowBuilder.filterLoading(authRepository.login(value, value2), false)
            // Reload the user from the network once the token arrives
            val storesAndUserInfo = FlowBuilder.mapResource(eventStates) { tokenInfo: TokenInfo ->
                FlowBuilder.mapData(apiProvider().observeProfile(CachePolicy.NETWORK_ONLY), TokenInfoAttacher(tokenInfo))
            }
            val modelWithDetails = FlowBuilder.filterLoading(storesAndUserInfo, false)
            val withOptionalSignupBlock: Flow<Resource<UserInfoAndToken>>
            // The flag is read once per submit, so a change only affects later log-in attempts.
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
            // Each submit hands a fresh chain to the holder.
            loginStateFlow.load(ldFlow)
        }
    }
}
