package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Builds, on first use, the mobile number step's title that its header shows (PhoneSignupViewModel.submitResult). */
class SubmitInitializer(private val viewModel: PhoneSignupViewModel) : () -> @JvmSuppressWildcards Flow<String> {
    override fun invoke(): Flow<String> = flowOf(viewModel.getString(R.string.create_account_mobile_number_title))
}
