package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ConfirmNewPasswordViewModel constructor(
    application: Application,
    private val userRepository: UserRepository,
    private val passwordToConfirm: Password,
    logger: Logger,
) : BaseViewModel(application, logger) {
    private val stateHolder = StateHolder<Unit>(viewModelScope)
    val password = MutableStateFlow<Password?>(null)
    /**
     * Starts false because the input starts null, and turns true once password holds a value
     * that isNullOrUnset does not reject.
     */
    val passwordsMatch = password.map { newPassword ->
        !newPassword.isNullOrUnset()
    }
    val formState = stateHolder.loading
    /** Failures other than the server refusing the password: shown as an error dialog. */
    val resultStateIn = stateHolder.errors.map { it.takeUnless { it is ApiErrorException } }
    override val screenName: String
        get() = "profile_password_confirm_new"
    /** Null while no password is typed (no show/hide link), else whether it is shown. */
    val passwordVisible = MutableStateFlow<Boolean?>(null)
    val error = passwordVisible
    /** The server's reason for refusing the new password, shown under the field. */
    val submitError = MutableStateFlow<String?>(null)
    val message = submitError
    /**
     * The emitted value is ignored, so every saved password maps to the same string.
     */
    val successMessage = stateHolder.source.map {
        getString(R.string.change_password_success_message)
    }

    init {
        viewModelScope.launch {
            stateHolder.errors.filterNotNull().collect {
                if (it is ApiErrorException) submitError.value = it.displayMessage ?: it.message
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submit() {
        val newPassword = password.value
        if (newPassword.isNullOrUnset()) return
        stateHolder.load(userRepository.updatePassword(requireNotNull(newPassword)) as Flow<Resource<Unit>>)
    }
}
