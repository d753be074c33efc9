package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class ForgotPasswordViewModel(
  application: Application,
  private val authRepository: AuthRepository,
  logger: Logger,
) : BaseViewModel(application, logger) {
  private val retrySignal = StateHolder<Unit>(viewModelScope)
  private val emailInput = MutableStateFlow<String?>(null)
  private val resetStateView = MutableStateFlow<Success?>(null)
  val resetResult: StateFlow<Success?> = resetStateView

  /**
   * Null (no input yet) and "" both count as invalid, so the form starts invalid until text is
   * entered.
   */
  val emailValid: Flow<Boolean> = emailInput.map { input -> !input.isNullOrEmpty() }
  val loadingState: Flow<Boolean> = retrySignal.loading
  /**
   * Each success emission from retrySignal becomes a fresh info sheet; the strings are resolved
   * when that emission is mapped.
   */
  val successEvent: Flow<InfoSheetContent> =
    retrySignal.successSource
      .map {
        InfoSheetContent(
          title = getStringRes(R.string.forgot_password_success_title),
          description = getStringRes(R.string.forgot_password_success_message),
          positiveText = getStringRes(R.string.got_it),
          screenName = "forgot_password_email_sent",
          iconRes = R.drawable.ic_inline_mail,
        )
      }
      .stateIn(viewModelScope)
  /**
   * Errors are held as a StateFlow so the latest one can be read, with null meaning none.
   */
  val errorState: StateFlow<MinoliaApiError?> =
    retrySignal.errors.stateInViewModel(this, logger = logger)

  override val screenName: String get() = "forgot_password"
}
