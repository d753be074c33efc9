// Kept out of the build (build-excluded.txt): the lines of AuAutopilotRootFragment (class AutopilotRootFragment) that
// wait on kept-out screens: the add-instruments screen (AuAutopilotAddFragment). Moved
// here line for line; they go back into the file when those screens build.

// AutopilotRootFragment.navigateToDestination:
            InstrumentSelectionViewModel.Action.Start.INSTANCE -> showAutopilotHoldingsEnabled()
            InstrumentSelectionViewModel.Action.Save.INSTANCE -> showAutopilotWatchlistEnabled()
            InstrumentSelectionViewModel.Action.Stop.INSTANCE -> showMostTradedEnabled()

// AutopilotRootFragment:
    private fun showAutopilotWatchlistEnabled() = showFragment(
        AuAutopilotAddFragment().apply {
            arguments = BundleBuilder.of(ARG_SOURCE to "WATCHLIST")
        }
    )

    private fun showAutopilotHoldingsEnabled() = showFragment(
        AuAutopilotAddFragment().apply {
            arguments = BundleBuilder.of(ARG_SOURCE to "HOLDINGS")
        }
    )

    private fun showMostTradedEnabled() = showFragment(
        AuAutopilotAddFragment().apply {
            arguments = BundleBuilder.of(ARG_SOURCE to "MOST_TRADED")
        }
    )
