package app.sdk

import app.sdk.CreateViewModel as PnplCreateCoordinator

// Kept out of the build (build-excluded.txt): the plan-creation root's branches for the steps that don't build yet (get
// started, destination, confirmation, success), moved line for line from PnplCreateRootFragment.navigateToDestination.
internal fun PnplCreateRootFragment.navigateToDestinationRest(destination: PnplCreateCoordinator.Destination) {
        when (destination) {
            PnplCreateCoordinator.Destination.GetStarted -> showFragment(PnplGetStartedFragment())
            PnplCreateCoordinator.Destination.Confirmation -> showFragment(PnplCreateConfirmationFragment())
            PnplCreateCoordinator.Destination.Success -> showFragment(PnplCreateSuccessFragment())
            PnplCreateCoordinator.Destination.Destination -> showFragment(PnplCreateDestinationFragment())
        }
}
