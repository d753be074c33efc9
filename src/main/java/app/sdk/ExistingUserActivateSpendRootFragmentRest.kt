package app.sdk

/*
 * ExistingUserActivateSpendRootFragment's lines kept out of the build (this file is on
 * build-excluded.txt): the steps after the signed terms whose screens don't build (the payment-mode
 * and digital-first card roots, whose coordinators exist nowhere; the declined screen, defined
 * nowhere) and the pay-later home, which nothing in the written flow picks. They move back into
 * navigateToDestination, with their ExistingUserActivateSpendCoordinator.Destination cases, as those
 * screens build.
 */

// ExistingUserActivateSpendRootFragment.navigateToDestination
            ExistingUserActivateSpendCoordinator.Destination.Declined -> {
                showFragment(ExistingUserDeclinedFragment())
            }

            ExistingUserActivateSpendCoordinator.Destination.PnplHome -> {
                parentFragmentManager.popBackStackImmediate()
                mainViewModel.actions.post(AppCoordinator.CoordinatorAction.PnplHome)
            }

            // Unlike the other steps, PaymentMode and DigitalFirst are shown with isRoot = true.
            ExistingUserActivateSpendCoordinator.Destination.PaymentMode -> {
                showFragment(
                    fragment = PaymentModeRootFragment.PaymentModeRootFactory.newInstance(
                        PaymentModeViewModel.FlowMode.EXISTING_USER_ACTIVATE
                    ),
                    isRoot = true
                )
            }

            ExistingUserActivateSpendCoordinator.Destination.DigitalFirst -> {
                showFragment(
                    fragment = DigitalFirstRootFragment.DigitalFirstRootFactory.newInstance(
                        DigitalFirstViewModel.FlowMode.EXISTING_USER_ACTIVATE
                    ),
                    isRoot = true
                )
            }
