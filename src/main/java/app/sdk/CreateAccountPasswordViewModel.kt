package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The sign-up's password step: checks the typed password against the app's rules, signs the user
 * up with the e-mail of the step before and that password, and logs the new user in. While US
 * sign-ups are blocked, a US sign-up shows why in a sheet instead, as the log in does.
 */
class CreateAccountPasswordViewModel(
    application: Application,
    @JvmField val email: String,
    private val userRepository: UserRepository2,
    private val authRepository: RequestFactory,
    private val region: String,
    private val featureFlags: FlagStore,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName = "create_account_password"

    val passwordRules: List<PasswordRequirement> = PasswordRequirements.create(context)

    private val password = MutableStateFlow<Password?>(null)
    private val signUpState = StateHolder<UserInfoAndToken>(viewModelScope)

    /** Whether the password shows in clear; null until the field has text. */
    val passwordVisible = MutableStateFlow<Boolean?>(null)
    val visible: StateFlow<Boolean?> = passwordVisible

    val checks: Flow<List<PasswordValidationCheck>> = PasswordRulesFlowMapper(password, this)

    val enabled: Flow<Boolean> = combine(checks, signUpState.loading) { checks, loading -> !loading && checks.all { it.hasPassed } }
    val loading: Flow<Boolean> = signUpState.loading
    val focusEvent: Flow<Exception> = signUpState.errors.filterNotNull()

    /** The signed-up user, logged in: the session starts with it. */
    val userInfo: Flow<UserInfoAndToken> = signUpState.source

    /** The sheet that tells why a sign-up is blocked. */
    val event = FlowFieldUtils.createChannel<InfoSheetContent>()

    fun onPasswordChange(value: Password?) {
        password.value = value
        if (value.isNullOrEmptyPassword()) passwordVisible.value = null else if (passwordVisible.value == null) passwordVisible.value = false
    }

    @Suppress("UNCHECKED_CAST")
    fun submit() {
        val value = checkNotNull(password.value) { "Next button should be disabled without a password" }
        if (region == "US" && featureFlags.isFlagEnabled(FeatureFlag.IS_US_SIGNUP_BLOCK_ENABLED)) {
            event.post(
                InfoSheetContent(
                    title = getString(R.string.login_signup_blocked_title),
                    description = getString(R.string.login_signup_blocked_message),
                    positiveText = getString(R.string.got_it),
                    screenName = "us_signup_blocked",
                )
            )
            return
        }
        val signedUp = FlowBuilder.filterLoading(userRepository.verifyEmail(email, value) as Flow<Resource<UserInfo>>, false)
        signUpState.load(FlowBuilder.mapResource(signedUp) { user -> FlowBuilder.mapData(authRepository.login(email, value)) { TokenInfoAttacher(it)(user) } })
    }

    private fun Password?.isNullOrEmptyPassword() = this == null || value.isEmpty()
}
