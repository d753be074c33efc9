package app.sdk

import app.sdk.CreateViewModel as PnplCreateCoordinator

// Kept out of the build (build-excluded.txt): the plan-creation root's branches for the step that doesn't build yet
// (destination), moved line for line from PnplCreateRootFragment.navigateToDestination.
internal fun PnplCreateRootFragment.navigateToDestinationRest(destination: PnplCreateCoordinator.Destination) {
        when (destination) {
            PnplCreateCoordinator.Destination.Destination -> showFragment(PnplCreateDestinationFragment())
        }
}
