package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class ConfirmNewPasswordViewModel constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val passwordToConfirm: Password,
    logger: Logger,
) : BaseViewModel(application, logger) {
    private val formState = FormViewModelState<Unit>(viewModelScope)
    private val passwordInput = MutableStateFlow<Password?>(null)
    /**
     * Starts false because the input starts null, and turns true once passwordInput holds a value
     * that isNullOrUnset does not reject.
     */
    val passwordsMatch = passwordInput.map { newPassword ->
        !newPassword.isNullOrUnset()
    }
    val isLoading = formState.isLoading
    val uiError = formState.errors.toUiInfo(this, logger)
    override val scenario: String
        get() = "profile_password_confirm_new"
    private val error = MutableStateFlow<UiInfo?>(null)
    val errorState = error
    private val message = MutableStateFlow<Int?>(null)
    val messageState = message
    /**
     * The emitted value is ignored, so every showSuccess emission maps to the same string.
     */
    val successMessage = formState.showSuccess.map {
        getString(R.string.change_password_success_message)
    }.toStateFlow(viewModelScope)
}
