package app.sdk

import androidx.core.os.bundleOf

// Kept out of the build (build-excluded.txt): the plan details root's branches for child screens that
// don't build yet (snooze), moved line for
// line from PnplDetailsRootFragment.navigateToDestination.
internal fun PnplDetailsRootFragment.navigateToDestinationRest(it: PnplDetailsCoordinator.Destination) {
        when (it) {
            PnplDetailsCoordinator.Destination.Shared -> {
                showFragment(
                    PnplSnoozeFragment(),
                    transitionType = TransitionType.Push
                )
            }
        }
}
