package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * While US sign-ups are blocked, a US user whose sign-up is not complete may not log in: the
 * screen shows why in a sheet, and the log in ends with [LoginDetailsViewModel.LoginError], which
 * the error dialog leaves out.
 */
class SignupBlockCheck(private val viewModel: LoginDetailsViewModel) : (UserInfoAndToken) -> Flow<Resource<UserInfoAndToken>> {
    override fun invoke(result: UserInfoAndToken): Flow<Resource<UserInfoAndToken>> {
        if (viewModel.region == "US" && result.userInfo is IncompleteUser) {
            viewModel.infoSheet.sendEvent(
                InfoSheetContent(
                    title = viewModel.getString(R.string.login_signup_blocked_title),
                    description = viewModel.getString(R.string.login_signup_blocked_message),
                    positiveText = viewModel.getString(R.string.got_it),
                    screenName = "us_signup_blocked",
                )
            )
            return flowOf(Resource.Failure(LoginDetailsViewModel.LoginError()))
        }
        return FlowBuilder.just(result)
    }
}
