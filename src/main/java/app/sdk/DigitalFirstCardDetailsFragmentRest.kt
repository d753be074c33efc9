package app.sdk

/*
 * DigitalFirstCardDetailsFragment's lines kept out of the build (this file is on build-excluded.txt):
 * the device wallet's side of adding the card (GoogleWalletTokenizationViewModel has no requests or
 * results yet: SYS-07) and the add-money sheet (PnplAddMoneyBottomSheetFragment, whose view model and
 * AddMoneyFlow exist nowhere). They move back, unchanged, to the end of onViewCreated as those build.
 */

// DigitalFirstCardDetailsFragment.onViewCreated
        // Push requests are handed to the activity-scoped wallet view model rather than handled
        // here.
        collectIn(detailsViewModel.pushRequest) {
            cardWalletViewModel.requests.send(it)
        }
        // Every result is logged locally, remotely and as a breadcrumb. Only a true result
        // advances onboarding; a false one is just logged.
        collectIn(cardWalletViewModel.tokenizationSucceeded) {
            val message = "Push tokenization succeeded? $it"
            val events = arrayOf<Event>(
                MessageEvent(message),
                ErrorEvent(message, null),
                NonFatalEvent(message, null)
            )
            detailsViewModel.analytics.log(LogEvent(*events))
            if (it) {
                detailsViewModel.pendingOnboarding.sendUnit()
            }
        }
        collectIn(detailsViewModel.errorStateAlias) {
            bottomSheetHost.showDialog(
                PnplAddMoneyBottomSheetFragment.Factory.newInstance(
                    AddMoneyFlow.Type.ONBOARDING,
                    it
                )
            )
        }
