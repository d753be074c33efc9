package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits a success message used by the mobile number verification screen to notify users
 * that the verification code was re-sent.
 */
private class ResendSuccessFlow(
  private val delegate: Flow<Unit>,
  private val viewModel: KycMobileNumberVerificationViewModel
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each upstream Unit becomes one emission, and the string is read from the view model when it
    // is emitted.
    delegate.collect {
      collector.emit(
        viewModel.getString(
          R.string.kyc_mobile_phone_verification_resend_success_message
        )
      )
    }
  }
}
