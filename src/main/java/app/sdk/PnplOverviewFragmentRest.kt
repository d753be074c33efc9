package app.sdk

/*
 * PnplOverviewFragment's lines kept out of the build (this file is on build-excluded.txt): the
 * add-money sheet it opened on the view model's events and the Taxes action it sent once a
 * repayment was set. That sheet is another shape (its view model needs a type and account details,
 * and it has no onCardSelected or onDismiss), the overview has no add-money button or event, and no
 * screen does Taxes. The built sheet opens from the plan's manual repayment instead.
 */

// PnplOverviewFragment.onViewCreated, after observe(pnplViewModel.infoVisible)
        observe(pnplViewModel.events) { type ->
            val sheet = PnplAddMoneyBottomSheetFragment()
            sheet.arguments = bundleOf("extra_option" to R.string.repayment_cards_list_title)
            sheet.onCardSelected = { mainViewModel.onTutorial(type) }
            sheet.onDismiss = {
                mainViewModel.actions.dispatch(AppCoordinator.CoordinatorAction.Spending)
            }
            collectorGroup.show(sheet)
        }
        observe(pnplViewModel.repaymentSet) {
            mainViewModel.actions.dispatch(AppCoordinator.CoordinatorAction.Taxes)
        }
