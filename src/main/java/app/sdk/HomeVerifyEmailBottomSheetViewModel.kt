package app.sdk

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class HomeVerifyEmailBottomSheetViewModel(
  app: Application,
  private val currentUser: ApprovedSignUp,
  private val userRepository: UserRepository2,
  log: Logger4,
) : BaseViewModel(app, log) {
  private val emailTrigger: StateHolder<Unit> =
    StateHolder(ViewModelScopeProvider.getViewModelScope(this))
  private val titleSubject: EventChannel<*> =
    FlowFieldUtils.createChannel()
  private val titleFlow: EventChannel<*> = titleSubject
  private val descriptionSubject: EventChannel<*> =
    FlowFieldUtils.createChannel()
  private val descriptionFlow: EventChannel<*> = descriptionSubject
  private val titleState: MutableStateFlow<*> = emailTrigger.state
  private val emailVerifiedState: EventChannel<*> =
    FlowFieldUtils.stateInViewModel(emailTrigger.flow, this, log)
  private val isChecked: MutableStateFlow<Boolean> =
    StateFlowFactory.create(false)
  /**
   * Maps each isChecked value to a title: true gives the check-email text, false the please-verify
   * text.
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
  /**
   * Title, description and button all collect isChecked, which starts false, so the please-verify
   * texts show first and all three switch together when it changes.
   */
  private val titleFlowSource: Flow<String> = TitleFlow(isChecked, this)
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
          // expandTemplate puts the bold e-mail in place of ^1, so the template must contain ^1
          // for the address to appear.
          val template: String = viewModel.getStringRes(descRes)
          // The user's e-mail address is inserted in the bold font
          val spannable: CharSequence = TextUtils.expandTemplate(template,
            SpannableStringBuilder()
              .append(viewModel.currentUser.email, FontSpan(
                checkNotNull(requireTypeface(R.font.tt_hoves_600, viewModel.currentContext))), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
          )
          collector.emit(spannable)
        }
      })
    }
  }
  private val descriptionFlowSource: Flow<CharSequence> = DescriptionFlow(isChecked, this)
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
  private val primaryButtonFlowSource: Flow<String> = PrimaryButtonFlow(isChecked, this)
  override val screenName: String get() = "home_verify_email_flyup"
}
