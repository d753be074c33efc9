package app.sdk

/*
 * InvestJarFragment's collections of the view model's event flows that nothing in the view model emits
 * (feedback, move money, explore, usage, transfers, portfolio, US shares, featured ETF, reset, refresh:
 * InvestJarViewModel, another version's, names none of them and no screen asks it to), moved here line for line
 * from onViewCreated. This file stays out of the build (build-excluded.txt).
 */
    jarViewModel.feedbackFlow.collectIn(this) {
      navigator.showDialog(TutorialFeedbackSheet().apply {
        this.arguments = bundleOf("feedback_only" to true)
      })
    }

    jarViewModel.moveMoneyFlow.collectIn(this) {
      navigator.showDialog(FundAccountDirectionBottomSheet().apply {
        this.arguments =
          bundleOf("title" to R.string.invest_jar_quick_action_move_money)
      })
    }
    jarViewModel.exploreFlow.collectIn(this) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Explore) }
    jarViewModel.usageFlow.collectIn(this) { mainViewModel.showUsage() }
    jarViewModel.transfersFlow.collectIn(this) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Transfers) }
    jarViewModel.forcePortfolioFlow.collectIn(this) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.ForcePortfolioSelection) }
    jarViewModel.usSharesDetailsFlow.collectIn(this) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.UsSharesDetails) }

    jarViewModel.navigateToFeaturedEtfFlow.collectIn(this) { mainViewModel.navigateToFeaturedEtf(it) }

    jarViewModel.resetFlow.collectIn(this) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Reset) }
    jarViewModel.refreshFlow.collectIn(this) { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Refresh) }
