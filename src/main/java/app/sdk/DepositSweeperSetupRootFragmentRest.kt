package app.sdk

/*
 * DepositSweeperSetupRootFragment's lines kept out of the build (this file is on build-excluded.txt): the
 * destinations whose screens don't build yet (the help, confirm and success screens call other shapes'
 * members). They move back into the root's
 * navigateToDestination as those screens build.
 */

// DepositSweeperSetupRootFragment.navigateToDestination
        is DepositSweeperSetupCoordinator.Destination.Help -> {
            renderNewFragment<DepositSweeperHelpFragment> {
                arguments = bundleOf(
                    "show_salary_sweeper_expanded" to destination.expanded
                )
            }
        }

        is DepositSweeperSetupCoordinator.Destination.Confirm -> {
            renderNewFragment<DepositSweeperPreferencesConfirmFragment> {
                arguments = bundleOf(
                    "deposit_id" to destination.request.depositId,
                    "deposit_sweep_id" to destination.request.sweepId,
                    "deposit_sweep_type" to destination.request.sweepType,
                    "deposit_sweep_image_url" to destination.request.imageUrl,
                    "income_group_id" to destination.request.incomeGroupId,
                    "deposit_sweep_from_fund_flow" to destination.request.fromFundFlow
                )
            }
        }

        is DepositSweeperSetupCoordinator.Destination.CreateSuccess -> {
            renderNewFragment<DepositSweeperCreateSuccessFragment> {
                arguments = bundleOf(
                    "deposit_id" to destination.request.depositId,
                    "deposit_sweep_id" to destination.request.sweepId,
                    "deposit_sweep_type" to destination.request.sweepType,
                    "deposit_sweep_image_url" to destination.request.imageUrl,
                    "income_group_id" to destination.request.incomeGroupId,
                    "deposit_sweep_from_fund_flow" to destination.request.fromFundFlow
                )
            }
        }

