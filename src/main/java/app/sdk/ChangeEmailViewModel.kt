package app.sdk

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The change e-mail screen (ProfileChangeEmailFragment): a valid address is saved as the user's,
 * then a sheet tells them to verify it.
 */
class ChangeEmailViewModel(application: Application, logger: Logger, private val userRepository: UserRepository2) :
    BaseViewModel(application, logger) {
    override val screenName: String get() = "profile_change_email"

    /** Each saved address. */
    val state = StateHolder<Any?>(viewModelScope)

    val emailInput = MutableStateFlow<String?>(null)
    val emailErrorState = MutableStateFlow<String?>(null)
    val emailError: Flow<String?> = emailErrorState
    val saveButtonEnabled: Flow<Boolean> = emailInput.map { !it.isNullOrBlank() }
    val loadingState: Flow<Boolean> = state.loading
    /** A failed save, shown as an error dialog. */
    val emailFieldFocus: Flow<Exception?> = state.errors
    val navigationEvents = FlowFieldUtils.createChannel<InfoSheetContent>()

    @Suppress("UNCHECKED_CAST")
    fun submitNewEmail() {
        val email = emailInput.value?.trim()
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailErrorState.value = getString(R.string.profile_change_email_error_invalid)
            return
        }
        emailErrorState.value = null
        state.load(userRepository.submitAddressForOnboarding(email) as Flow<Resource<Any?>>)
    }
}

/** Tells the user to verify each address saved, in a sheet. */
class ChangeEmailSourceJob(private val source: Flow<Any?>, private val viewModel: ChangeEmailViewModel) {
    suspend operator fun invoke() = source.collect {
        viewModel.navigationEvents.post(InfoSheetContent(
            title = viewModel.getString(R.string.profile_change_email_verify_title),
            description = viewModel.getString(R.string.profile_change_email_verify_description, viewModel.emailInput.value),
            positiveText = viewModel.getString(R.string.profile_change_email_verify_done),
            screenName = "profile_change_email_verify",
        ))
    }
}
