package app.sdk

import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import androidx.biometric.BiometricPrompt.PromptInfo

/**
 * Gates a login, logout, in-app or navigation action behind the PIN or biometric challenge, then
 * carries out that action.
 */
internal class AppLockChallengeViewModel(
  application: Application,
  private val challengeRequest: UiEvent,
  private val sessionManager: SessionManager,
  private val appLockManager: AppLockManager,
  private val biometricManager: BiometricManager,
  private val sourceProvider: () -> UserRepository2,
  logger: Logger2,
) : BaseViewModel(application, logger) {
  private val viewState = StateHolder<LoginResult>(viewModelScope)
  private val _pinState = MutableStateFlow<String?>(null)
  val pinState: StateFlow<String?> = _pinState

  val biometricAvailable: StateFlow<Boolean> by lazy {
    // Reads false until the availability check emits, so early reads see biometrics as
    // unavailable.
    flow { emit(biometricManager.isAvailable()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
  }


  private val _biometricTitle = channel<PromptInfo>()
  val biometricTitle = _biometricTitle

  private val _biometricSuccess = channel<Unit>()
  val biometricSuccess = _biometricSuccess

  private val _errorEvent = channel<UiEvent>()
  val errorEvent = _errorEvent

  private val _navigationEvent = channel<ResultEvent>()
  val navigationEvent = _navigationEvent

  val pinLength by lazy {
    flow {
      // Both branches yield 4, so every challenge type uses a four-digit PIN.
      emit(when (challengeRequest) {
        is UiEvent.InApp -> 4
        else -> 4
      })
    }.asLiveData()
  }

  val challengeLabel by lazy {
    flow {
      when (challengeRequest) {
        is UiEvent.Logout -> getString(R.string.app_lock_challenge_to_logout)
        is UiEvent.Login -> getString(R.string.app_lock_challenge_to_login)
        is UiEvent.InApp -> getString(R.string.app_lock_challenge_to_in_app)
        else -> getString(R.string.app_lock_challenge_to_navigate)
      }.let { emit(it) }
    }.asLiveData()
  }

  val state = viewState.stateFlow

  private val sessionEvents = viewState.events.stateInViewModel(logger, null)


  override val screenName get() = "enter_pin"

  /**
   * Unlocks first for every challenge type, and only then performs the requested action.
   */
  fun onSubmit() {
    appLockManager.unlockApp()
    when (challengeRequest) {
      is UiEvent.Login -> viewState.load(sourceProvider().get(CachePolicy.NETWORK_ONLY))
      is UiEvent.Logout -> sessionManager.logout()
      else -> _navigationEvent.sendEvent(ResultEvent(challengeRequest, true))
    }
  }

  fun onCreate() {
    // Each loaded login result replaces the current session; the analytics event fires only for
    // login challenges.
    viewState.source.toEventChannel(viewModelScope).collectIn(viewModelScope) {
      if (challengeRequest is UiEvent.Login) {
        val analyticsEvent = Event.ofEvents(
          Event.eventWithProperties("unlocked_app"),
          LoggingMap("login"),
          Event.plainEvent("login"),
          Event.AppEvent.Login
        )
        eventLogger.log(analyticsEvent)
      }
      sessionManager.updateSession(it.session, it.user, true)
    }

    // A null starting value is skipped, so only real session events signal biometric success.
    sessionEvents.collectIn(viewModelScope) {
      if (it != null) {
        _biometricSuccess.sendEvent()
      }
    }
  }

  private val biometricLabel by lazy {
    flow { emit(getString(R.string.app_lock_challenge_biometrics)) }.asLiveData()
  }

  fun showBiometricPrompt() {
    // Throws IllegalStateException when called while biometrics are unavailable, including before
    // the availability check has emitted.
    if (!biometricAvailable.value)
      error("Biometric option should not be visible")

    val title = if (challengeRequest is UiEvent.InApp)
      getString(R.string.app_lock_challenge_biometrics_title_in_app_challenge)
    else
      getString(R.string.app_lock_challenge_biometrics_title)

    _biometricTitle.sendEvent(biometricManager.createPrompt(title))
  }
}
