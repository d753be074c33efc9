/*
 * Backs the verify-email bottom sheet. isChecked selects between the please-verify and check-email
 * texts for the title, description and primary button flows. isChecked flips to true once
 * emailTrigger's source emits after a resend. While it runs, checkEmailVerification signals
 * descriptionFlow when the fetched profile shows a verified e-mail. It also answers each
 * primary-button request: the first resends the link, and any later one signals titleFlow.
 */
package app.sdk

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class HomeVerifyEmailBottomSheetViewModel(
  app: Application,
  private val currentUser: ApprovedSignUp,
  private val userRepository: UserRepository,
  log: Logger,
) : BaseViewModel(app, log) {
  /**
   * Wraps the resend request: its loading flag is titleState, its errors feed emailVerifiedState,
   * and its source sets isChecked in init.
   */
  private val emailTrigger: StateHolder<Unit> =
    StateHolder(ViewModelScopeProvider.getViewModelScope(this))
  private val titleSubject: EventChannel<Unit> =
    FlowFieldUtils.createChannel()
  /**
   * Signalled when the primary button is pressed after the link has been sent.
   */
  val titleFlow: EventChannel<Unit> = titleSubject
  private val descriptionSubject: EventChannel<Unit> =
    FlowFieldUtils.createChannel()
  /**
   * Signalled once the profile fetched from the network reports the e-mail as verified.
   */
  val descriptionFlow: EventChannel<Unit> = descriptionSubject
  val titleState: MutableStateFlow<Boolean> = emailTrigger.loading
  /**
   * Holds the latest resend error, with nulls dropped, so only actual errors reach collectors.
   */
  val emailVerifiedState =
    FlowFieldUtils.stateInViewModel(emailTrigger.errors, this, log).filterNotNull()
  /**
   * False means the please-verify texts are shown, true the check-email ones. Nothing in this
   * class sets it back to false.
   */
  internal val isChecked: MutableStateFlow<Boolean> =
    StateFlowFactory.create(false)
  /**
   * Maps each isChecked value to a title string. Because the upstream is a StateFlow, a new
   * collector gets the current title first.
   */
  private class TitleFlow(
    private val upstream: MutableStateFlow<Boolean>,
    private val viewModel: HomeVerifyEmailBottomSheetViewModel,
  ) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      upstream.collect(object : FlowCollector<Boolean> {
        override suspend fun emit(verified: Boolean) {
          val titleRes: Int = if (verified) {
            R.string.home_verify_email_bottomsheet_title_check_email
          } else {
            R.string.home_verify_email_bottomsheet_title_please_verify
          }
          collector.emit(viewModel.getStringRes(titleRes))
        }
      })
    }
  }
  val titleFlowSource: Flow<String> = TitleFlow(isChecked, this)
  private class DescriptionFlow(
    private val upstream: MutableStateFlow<Boolean>,
    private val viewModel: HomeVerifyEmailBottomSheetViewModel,
  ) : Flow<CharSequence> {
    override suspend fun collect(collector: FlowCollector<CharSequence>) {
      upstream.collect(object : FlowCollector<Boolean> {
        override suspend fun emit(verified: Boolean) {
          val descRes: Int = if (verified) {
            R.string.home_verify_email_bottomsheet_description_check_email_template
          } else {
            R.string.home_verify_email_bottomsheet_description_please_verify_template
          }
          val template: String = viewModel.getStringRes(descRes)
          // The user's e-mail address is inserted in the bold font
          val spannable: CharSequence = TextUtils.expandTemplate(template,
            SpannableStringBuilder()
              .append(viewModel.currentUser.email, android.text.style.TypefaceSpan(
                checkNotNull(FontLoader.load(R.font.tt_hoves_600, viewModel.currentContext))), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          )
          collector.emit(spannable)
        }
      })
    }
  }
  val descriptionFlowSource: Flow<CharSequence> = DescriptionFlow(isChecked, this)
  private class PrimaryButtonFlow(
    private val upstream: MutableStateFlow<Boolean>,
    private val viewModel: HomeVerifyEmailBottomSheetViewModel,
  ) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
      upstream.collect(object : FlowCollector<Boolean> {
        override suspend fun emit(verified: Boolean) {
          val btnRes: Int = if (verified) {
            R.string.home_verify_email_bottomsheet_primary_button_check_email
          } else {
            R.string.home_verify_email_bottomsheet_primary_button_please_verify
          }
          collector.emit(viewModel.getStringRes(btnRes))
        }
      })
    }
  }
  val primaryButtonFlowSource: Flow<String> = PrimaryButtonFlow(isChecked, this)

  /** Set by the primary button; handled (and cleared) by [checkEmailVerification]. */
  val triggerEmailVerification = MutableStateFlow<Unit?>(null)

  init {
    // A sent verification link switches the sheet to its check-your-e-mail texts.
    viewModelScope.launch { emailTrigger.source.collect { isChecked.value = true } }
  }

  /**
   * Runs while the sheet is started: closes it once the e-mail is verified, and answers the primary
   * button by sending the verification link, then, once sent, by opening the e-mail app.
   */
  suspend fun checkEmailVerification() = coroutineScope {
    // Runs the profile check as a child alongside the button collection. The button collection
    // never completes, so this call lasts until it is cancelled.
    launch {
      // NETWORK_ONLY forces a fresh fetch, and first() waits past loading and error states for the
      // first Success.
      @Suppress("UNCHECKED_CAST")
      val profile = (userRepository.observeProfile(CachePolicy.NETWORK_ONLY) as Flow<Resource<UserInfo>>)
        .filterIsInstance<Resource.Success<UserInfo>>().first().data.user
      // A user that is not an ApprovedSignUp, or has no verification info, produces no signal.
      if ((profile as? ApprovedSignUp)?.verificationInfo?.isEmailVerified == true) descriptionSubject.emit(Unit)
    }
    triggerEmailVerification.filterNotNull().collect {
      // Clearing to null is needed because a StateFlow ignores setting an equal value. Without it,
      // a second Unit press would not be collected.
      triggerEmailVerification.value = null
      if (isChecked.value) {
        titleSubject.emit(Unit)
      } else {
        // Sends the verification link to the current user's e-mail through emailTrigger. A later
        // emission from its source flips isChecked via init.
        @Suppress("UNCHECKED_CAST")
        emailTrigger.load(userRepository.resend(currentUser.email) as Flow<Resource<Unit>>)
      }
    }
  }
  override val screenName: String get() = "home_verify_email_flyup"
}
