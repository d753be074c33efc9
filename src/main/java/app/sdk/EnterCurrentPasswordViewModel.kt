package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class EnterCurrentPasswordViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val authRepository: RequestFactory,
    logger: AppLogger,
) : BaseViewModel(application, logger) {


    override val screenName: String
        get() = "profile_password_enter_current"

    /**
     * Unit payload: this screen's request state carries no result value.
     */
    private val stateHolder = StateHolder<Unit>(viewModelScope)
    private val passwordFlow =
        MutableStateFlow<Password?>(null)

    /**
     * Emits on every password change; the source starts at null until a password is entered.
     */
    private val isPasswordValidFlow =
        passwordFlow.map { !CommonUtils.isNullOrUnset(it) }

    val requestState = stateHolder.requestState

    val enterCurrentPasswordUiState = stateHolder.uiStateFlow.stateInViewModel(
        viewModel = this,
        logger = logger,
    )
    val isLoading = stateHolder.loading.stateIn(viewModelScope)

    private val _errors =
        MutableStateFlow<List<String>?>(null)
    val errors = _errors
}
