package app.sdk

/*
 * RoundUpsOverviewFragment's lines kept out of the build (this file is on build-excluded.txt): two collectors of
 * view-model events that nothing sends (overviewState, the repayment plan) and whose targets exist nowhere
 * (forwardToAccount, AppCoordinator.Destination). They move back into onViewCreated once something sends them.
 */

// RoundUpsOverviewFragment.onViewCreated
        collectIn(roundUpsViewModel.overviewState) { message ->
            forwardToAccount(message, accountViewModel)
        }

        collectIn(roundUpsViewModel.repaymentPlanAlias) {
            mainViewModel.navigation.post(AppCoordinator.Destination.RepaymentPlan)
        }

