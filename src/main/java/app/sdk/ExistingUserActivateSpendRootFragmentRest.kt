package app.sdk

/*
 * ExistingUserActivateSpendRootFragment's lines kept out of the build (this file is on
 * build-excluded.txt): steps that the written flow (ActivationFlowViewModel) never sends: its
 * Destination has no Declined, PnplHome, PaymentMode or DigitalFirst (the signed terms close the flow).
 * The payment-mode and digital-first roots build now, under other factory names (no PaymentModeRootFactory,
 * DigitalFirstRootFactory, PaymentModeViewModel.FlowMode or DigitalFirstViewModel); ExistingUserDeclinedFragment
 * is defined nowhere. They move back into navigateToDestination once the flow sends those steps.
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
