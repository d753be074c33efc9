package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The crypto terms step: agreeing accepts the crypto provider's agreement (UserRepository.loadDetails). An accepted
 * agreement moves on, one the provider leaves unaccepted shows a warning, a failed request an error.
 */
class CryptoOnboardingViewModel(
    application: Application,
    logger: Logger,
    private val userRepository: UserRepository2,
) : BaseViewModel(application, logger) {

    /** Not an error to show: the error state holds it until a request fails (FilterNotFlow passes the others). */
    class Failure : Exception()

    val loading = MutableStateFlow(false)

    private val errorState = MutableStateFlow<Exception>(Failure())
    val errors: Flow<Exception> = FilterNotFlow(errorState)

    val termsAccepted = eventFlow<Unit>()
    val warnings = eventFlow<NavigationEvent>()

    @Suppress("UNCHECKED_CAST")
    fun agreeOnboarding() {
        viewModelScope.launch {
            (userRepository.loadDetails() as Flow<Resource<Boolean>>).collect { result ->
                loading.value = result is Resource.Loading
                when (result) {
                    is Resource.Success ->
                        if (result.data) termsAccepted.emit(Unit)
                        else warnings.emit(NavigationEvent(getStringRes(R.string.crypto_terms_not_accepted_title), getStringRes(R.string.crypto_terms_not_accepted_message), getStringRes(R.string.crypto_terms_not_accepted_ok)))
                    is Resource.Failure -> errorState.value = result.error
                    is Resource.Loading -> Unit
                }
            }
        }
    }
}
