/*
 * Root of the connected account onboarding flow. It shows a fragment for each destination the
 * coordinator emits, and when visible it sends Landing to start the flow.
 */
package app.sdk

import androidx.lifecycle.lifecycleScope
import app.sdk.ConnectedAccountOnboardingCoordinator.Destination
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ConnectedAccountOnboardingRootFragment : FlowRootFragment() {
    private val coordinator: ConnectedAccountOnboardingCoordinator by viewModel()

    override fun onPostViewCreated(isVisible: Boolean) {
        collectIn(coordinator.destinations, ::navigateToDestination)
        // launchWhenStarted holds back the send until the view lifecycle is started.
        if (isVisible) viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            coordinator.navigationEvents send Destination.Landing
        }
    }

    private fun navigateToDestination(destination: Destination) = when (destination) {
        Destination.Landing -> showFragment(ConnectedAccountOnboardingLandingFragment())
        Destination.Success -> showFragment(ConnectedAccountOnboardingSuccessFragment())
    }
}
