/*
 * Backs a forgot-password screen: the typed address lives in email, and requestReset either passes
 * the reset request to retrySignal or sets errorMessage. retrySignal's loading, source and errors
 * streams are exposed as loadingState, successEvent and errorState, so the screen follows one
 * request's progress, result and failure through a single holder.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import android.util.Patterns
import com.minolia.douughapp.logging.Event

class ForgotPasswordViewModel(
  application: Application,
  val authRepository: RequestFactory,
  logger: Logger,
) : BaseViewModel(application, logger) {
  private val retrySignal = StateHolder<Unit>(viewModelScope)
  val email = MutableStateFlow<String?>(null)
  private val emailInput = email
  val errorMessage = MutableStateFlow<String?>(null)

  /**
   * Only checks for non-empty text; the address format is checked later in requestReset, so "abc"
   * is valid here but still rejected there.
   */
  val emailValid: Flow<Boolean> = emailInput.map { input -> !input.isNullOrEmpty() }
  val loadingState: Flow<Boolean> = retrySignal.loading
  val successEvent: Flow<InfoSheetContent> =
    retrySignal.source
      .map {
        // Each result from retrySignal.source is mapped to the same fixed sheet; the result value
        // itself is ignored.
        InfoSheetContent(
          title = getStringRes(R.string.forgot_password_success_title),
          description = getStringRes(R.string.forgot_password_success_message),
          positiveText = getStringRes(R.string.got_it),
          screenName = "forgot_password_email_sent",
          iconRes = R.drawable.ic_inline_mail,
        )
      }
      .toEventFlow(viewModelScope)
  val errorState: StateFlow<Exception?> =
    retrySignal.errors

  override val screenName: String get() = "forgot_password"

  /** Sends the reset e-mail to a valid address; otherwise says the address is not valid. */
  fun requestReset() {
    logger.log(Event.EventFactory.clickEvent("next"))
    // Reads the property once into a local that shadows it, so the check and the request use the
    // same snapshot.
    val email = email.value
    // A null or empty value short-circuits before the matcher runs, and takes the else branch.
    if (!email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      logger.log(Event.EventFactory.eventWithoutProperties("initiated_forgot_password"))
      retrySignal.load(authRepository.requestPasswordReset(email))
    } else {
      logger.log(Event.EventFactory.errorEvent("invalid_email"))
      errorMessage.value = getString(R.string.forgot_password_error_invalid_email)
    }
  }
}
