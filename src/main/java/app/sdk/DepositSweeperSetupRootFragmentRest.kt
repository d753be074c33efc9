package app.sdk

/*
 * DepositSweeperSetupRootFragment's lines kept out of the build (this file is on build-excluded.txt): the
 * destination whose screen doesn't build yet (the help screen calls another shape's members). It moves back
 * into the root's navigateToDestination as that screen builds.
 */

// DepositSweeperSetupRootFragment.navigateToDestination
        is DepositSweeperSetupCoordinator.Destination.Help -> {
            renderNewFragment<DepositSweeperHelpFragment> {
                arguments = bundleOf(
                    "show_salary_sweeper_expanded" to destination.expanded
                )
            }
        }
