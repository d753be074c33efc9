package app.sdk

/*
 * DigitalFirstCardDetailsFragment's lines kept out of the build (this file is on build-excluded.txt):
 * the add-money sheet (PnplAddMoneyBottomSheetFragment, whose view model and AddMoneyFlow exist
 * nowhere). They move back, unchanged, to the end of onViewCreated as those build.
 */

// DigitalFirstCardDetailsFragment.onViewCreated
        collectIn(detailsViewModel.errorStateAlias) {
            bottomSheetHost.showDialog(
                PnplAddMoneyBottomSheetFragment.Factory.newInstance(
                    AddMoneyFlow.Type.ONBOARDING,
                    it
                )
            )
        }
