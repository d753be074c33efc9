package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The sign-up's password step: checks the typed password against the app's rules and signs the
 * user up with the e-mail of the step before and that password.
 */
class CreateAccountPasswordViewModel(
    application: Application,
    @JvmField val email: String,
    private val userRepository: UserRepository2,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName = "create_account_password"

    val passwordRules: List<PasswordRequirement> = PasswordRequirements.create(context)

    private val password = MutableStateFlow<Password?>(null)
    private val signUpState = StateHolder<UserInfo>(viewModelScope)

    /** Whether the password shows in clear; null until the field has text. */
    val passwordVisible = MutableStateFlow<Boolean?>(null)
    val visible: StateFlow<Boolean?> = passwordVisible

    val checks: Flow<List<PasswordValidationCheck>> = PasswordRulesFlowMapper(password, this)

    val enabled: Flow<Boolean> = combine(checks, signUpState.loading) { checks, loading -> !loading && checks.all { it.hasPassed } }
    val loading: Flow<Boolean> = signUpState.loading
    val focusEvent: Flow<Exception> = signUpState.errors.filterNotNull()

    /** The signed-up user. */
    val userInfo: Flow<UserInfo> = signUpState.source

    fun onPasswordChange(value: Password?) {
        password.value = value
        if (value.isNullOrEmptyPassword()) passwordVisible.value = null else if (passwordVisible.value == null) passwordVisible.value = false
    }

    @Suppress("UNCHECKED_CAST")
    fun submit() {
        val value = checkNotNull(password.value) { "Next button should be disabled without a password" }
        signUpState.load(userRepository.verifyEmail(email, value) as Flow<Resource<UserInfo>>)
    }

    private fun Password?.isNullOrEmptyPassword() = this == null || value.isEmpty()
}
