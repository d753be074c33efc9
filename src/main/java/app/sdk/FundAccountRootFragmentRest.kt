package app.sdk

// FundAccountRootFragment.navigateToDestination's branches whose screens don't build yet (the
// salary sweeper, membership fee and direct deposit screens), moved here line for line.
// Kept out of the build (build-excluded.txt); each moves back when its screen builds.

        } else if (destination == DirectDepositViewModel.Destination.SalarySweeperLanding) {
            showFragment(SalarySweeperLandingFragment())
        } else if (destination is DirectDepositViewModel.Destination.SalarySweeperDetails) {
            val showAddMoreFunds = destination.showAddMoreFunds
            val fragment = SalarySweeperDetailsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_add_more_funds", showAddMoreFunds)
                }
            }
            showFragment(fragment)
        } else if (destination == DirectDepositViewModel.Destination.MembershipFee) {
            showFragment(MembershipFeeFragment())
        } else if (destination == DirectDepositViewModel.Destination.DirectDeposit) {
            showFragment(DirectDepositFragment())
