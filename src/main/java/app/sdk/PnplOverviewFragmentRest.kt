package app.sdk

/*
 * PnplOverviewFragment's lines kept out of the build (this file is on build-excluded.txt): the
 * add-money sheet it opened on the view model's events and the Taxes action it sent once a
 * repayment was set. That sheet is another shape (it takes a type and account details, and has no
 * onCardSelected or onDismiss), its view model PnplAddMoneyViewModel exists nowhere, and no screen
 * does Taxes. They move back into onViewCreated when those exist.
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
