/*
 * Runs a lock-screen challenge that must pass before the request in challengeRequest goes ahead.
 * The pass can come from a typed code or a biometric prompt. onSubmit resets the attempt count,
 * then acts on the request type. A login loads the profile from the network into viewState. A
 * logout calls sessionManager. Any other request sends a passing ResultEvent. A loaded login only
 * takes effect while observeState is being collected: each user it receives updates the session
 * and fires biometricSuccess. One-shot events go out through channels made by
 * FlowFieldUtils.createChannel, while lasting state is held in StateFlows.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import androidx.biometric.BiometricPrompt.PromptInfo

class AppLockChallengeViewModel(
  application: Application,
  @JvmField val challengeRequest: UiEvent,
  @JvmField val sessionManager: SessionManager,
  @JvmField val appLockManager: AppLockManager,
  private val biometricManager: BiometricManager,
  private val sourceProvider: () -> UserRepository2,
  logger: Logger4,
) : BaseViewModel(application, logger) {
  private val viewState = StateHolder<UserInfo>(viewModelScope)
  /** The wrong-code message, null while there is none. */
  @JvmField val pinState = MutableStateFlow<String?>(null)
  @JvmField val pinStateFlow: StateFlow<String?> = pinState
  @JvmField val eventLogger: Logger = logger

  /** The request this challenge answers. */
  val challengeId: UiEvent get() = challengeRequest
  val uiEvent: UiEvent get() = challengeRequest

  /**
   * Asks biometricManager only once, eagerly in viewModelScope. Until that answer arrives the
   * value reads false, so calling showBiometricPrompt early throws.
   */
  val biometricAvailable: StateFlow<Boolean> by lazy {
    flow { emit(biometricManager.isAvailable()) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
  }


  private val _biometricTitle = FlowFieldUtils.createChannel<PromptInfo>()
  val biometricTitle = _biometricTitle
  @JvmField val biometricTitleFlow: Flow<PromptInfo> = _biometricTitle

  /** Clears the code and opens the keyboard again (a wrong code, or the session came back). */
  private val _biometricSuccess = FlowFieldUtils.createChannel<Unit>()
  @JvmField val biometricSuccess = _biometricSuccess
  @JvmField val biometricSuccessFlow: Flow<Unit> = _biometricSuccess

  /** The biometric prompt was closed without passing: the code is typed instead. */
  private val _errorEvent = FlowFieldUtils.createChannel<Unit>()
  @JvmField val errorEvent = _errorEvent
  @JvmField val errorEventFlow: Flow<Unit> = _errorEvent

  private val _navigationEvent = FlowFieldUtils.createChannel<ResultEvent>()
  val navigationEvent = _navigationEvent
  val navigationEventFlow: Flow<ResultEvent> = _navigationEvent

  /**
   * Both branches give 4, so every request type uses a four-digit code. Each collection emits that
   * single value.
   */
  val pinLength by lazy {
    flow {
      emit(when (challengeRequest) {
        is UiEvent.InApp -> 4
        else -> 4
      })
    }
  }

  /**
   * Any request that is not Logout, Login or InApp falls through to the navigate text.
   */
  val challengeLabel by lazy {
    flow {
      when (challengeRequest) {
        is UiEvent.Logout -> getString(R.string.app_lock_challenge_to_logout)
        is UiEvent.Login -> getString(R.string.app_lock_challenge_to_login)
        is UiEvent.InApp -> getString(R.string.app_lock_challenge_to_in_app)
        else -> getString(R.string.app_lock_challenge_to_navigate)
      }.let { emit(it) }
    }
  }

  /** A log in after the challenge is loading. */
  val stateFlow: Flow<Boolean> = viewState.loading

  /** The log in after the challenge failed. */
  val sessionEvents: Flow<Exception?> = viewState.errors


  override val screenName get() = "enter_pin"

  fun onSubmit() {
    appLockManager.resetAttempts()
    // A login does not finish here: its result arrives on viewState.source, which observeState
    // consumes.
    when (challengeRequest) {
      is UiEvent.Login -> viewState.load(sourceProvider().observeProfile(CachePolicy.NETWORK_ONLY))
      is UiEvent.Logout -> sessionManager.logout()
      else -> _navigationEvent.sendEvent(ResultEvent(challengeRequest, true))
    }
  }

  /** Each user loaded after a passed log-in challenge opens the session again. */
  suspend fun observeState() {
    // The session update and biometricSuccess happen for every user emitted. Only the analytics
    // bundle depends on the request being a login.
    viewState.source.collect {
      if (challengeRequest is UiEvent.Login) {
        val analyticsEvent = Event.EventFactory.ofEvents(
          Event.EventFactory.eventWithProperties("unlocked_app"),
          BranchEvent("login"),
          Event.EventFactory.plainEvent("login"),
          Event.AppEvent.Login.INSTANCE
        )
        eventLogger.log(analyticsEvent)
      }
      sessionManager.updateSession(it.activationStep, it.user, true)
      _biometricSuccess.sendEvent()
    }
  }

  /** Whether back answers the challenge as failed: only a check inside the app can be left. */
  val biometricLabel: Flow<Boolean> = flowOf(challengeRequest is UiEvent.InApp)

  /**
   * Answers the same request as failed, the opposite of the passing result onSubmit sends.
   */
  fun handleBackCanceled() {
    _navigationEvent.sendEvent(ResultEvent(challengeRequest, false))
  }

  fun formatString(resId: Int, vararg formatArgs: Any?): String = getString(resId, *formatArgs)

  /** The keyboard's biometrics key. */
  fun onBiometricsClicked() = showBiometricPrompt()

  /**
   * error() throws IllegalStateException whenever availability has not yet been reported true.
   */
  fun showBiometricPrompt() {
    if (!biometricAvailable.value)
      error("Biometric option should not be visible")

    // Checks inside the app get their own prompt title; every other request shares one.
    val title = if (challengeRequest is UiEvent.InApp)
      getString(R.string.app_lock_challenge_biometrics_title_in_app_challenge)
    else
      getString(R.string.app_lock_challenge_biometrics_title)

    _biometricTitle.sendEvent(biometricManager.createPrompt(title))
  }
}
