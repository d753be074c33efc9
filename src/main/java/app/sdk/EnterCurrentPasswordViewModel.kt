package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class EnterCurrentPasswordViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val authRepository: RequestFactory,
    logger: Logger4,
) : BaseViewModel(application, logger) {


    override val screenName: String
        get() = "profile_password_enter_current"

    /**
     * The current password is checked by logging in with it as the session's user.
     */
    private val stateHolder = StateHolder<TokenInfo>(viewModelScope)
    val passwordState =
        MutableStateFlow<Password?>(null)

    /**
     * Emits on every password change; the source starts at null until a password is entered.
     */
    val passwordValidity =
        passwordState.map { !it.isNullOrUnset() }

    /** Each verified password, once the log in with it succeeds. */
    val loadingState = stateHolder.source.map { requireNotNull(passwordState.value) }

    val uiState = stateHolder.errors.stateInViewModel(
        viewModel = this,
        logger = logger,
    )
    val currentState = stateHolder.loading

    /** Null while no password is typed (no show/hide link), else whether it is shown. */
    val errorState =
        MutableStateFlow<Boolean?>(null)
    val errors = errorState

    fun saveData() {
        val password = passwordState.value
        if (password.isNullOrUnset()) return
        stateHolder.load(authRepository.login(requireNotNull(sessionManager.currentUser).title, requireNotNull(password)))
    }
}
