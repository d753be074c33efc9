/*
 * Each emission from the flow sets the view model's tertiary state to the add-account success
 * message.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow

suspend fun collectConnectedAccountOnboarding(
    flow: Flow<Unit>,
    viewModel: ConnectedAccountOnboardingSuccessViewModel,
) {
    // collect suspends the caller until the flow completes or is cancelled.
    flow.collect {
        viewModel.tertiaryState.set(
            viewModel.getString(
                R.string.connected_account_onboarding_success_add_account_message,
            ),
        )
    }
}
