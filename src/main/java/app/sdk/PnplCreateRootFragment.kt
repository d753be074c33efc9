/*
 * Root container of a create flow that swaps child screens as a coordinator view model directs.
 * After the view is created, it collects the destinations flow to show the matching fragment. It
 * also collects finish events to pop itself off the parent back stack. Once the view is started,
 * and only when visible is true, it sets the first destination based on a feature flag.
 */
package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.CreateViewModel as PnplCreateCoordinator

class PnplCreateRootFragment : FlowRootFragment() {
    private val viewModel: PnplCreateCoordinator by viewModel()

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // Root container doesn't need padding handling
    }

    override fun onPostViewCreated(visible: Boolean) {
        viewModel.destinations.collectWithLifecycle(this, ::navigateToDestination)
        // Ending the flow means popping this root container from the parent fragment manager.
        viewModel.finishEvents.collectWithLifecycle(this) {
            // Pop root container to finish the flow
            parentFragmentManager.popBackStack()
        }
        with(viewLifecycleOwner.lifecycleScope) {
            // launchWhenStarted waits until the view lifecycle reaches STARTED before picking the
            // first screen, and suspends while it is stopped.
            launchWhenStarted {
                // Pick the first screen of the flow
                if (visible) {
                    // With the splash flag on, the flow opens on GetStarted; otherwise it goes
                    // straight to Amount.
                    if (viewModel.featureFlags.isFlagEnabled(FeatureFlag.IS_SPOT_SPLASH_ENABLED)) {
                        viewModel.destinationState.value = PnplCreateCoordinator.Destination.GetStarted
                    } else {
                        viewModel.destinationState.value = PnplCreateCoordinator.Destination.Amount
                    }
                }
            }
        }
    }

    private fun navigateToDestination(destination: PnplCreateCoordinator.Destination) {
        when (destination) {
            PnplCreateCoordinator.Destination.GetStarted -> showFragment(PnplGetStartedFragment())
            PnplCreateCoordinator.Destination.Amount -> showFragment(PnplCreateAmountFragment())
            PnplCreateCoordinator.Destination.Schedule -> showFragment(PnplCreateScheduleFragment())
            PnplCreateCoordinator.Destination.Display -> showFragment(PnplCreateDisplayFragment())
            PnplCreateCoordinator.Destination.Destination -> showFragment(PnplCreateDestinationFragment())
            PnplCreateCoordinator.Destination.Confirmation -> showFragment(PnplCreateConfirmationFragment())
            PnplCreateCoordinator.Destination.Success -> showFragment(PnplCreateSuccessFragment())
            // Only the backup payment prompt is added to the back stack, with a push transition;
            // every other destination uses showFragment's defaults.
            PnplCreateCoordinator.Destination.BackupPaymentPrompt -> showFragment(BackupPaymentPromptFragment(), addToBackStack = true, transitionType = TransitionType.Push)
        }
    }
}
