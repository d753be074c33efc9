package app.sdk

// Kept out of the build (build-excluded.txt): parts of CreateJarGoalDateFragment.onViewCreated, moved
// here line for line. The view model's inputState (text and cursor of the field) and
// onSetInitialDateFlow are defined nowhere; the portfolio jar's short-term warning (flyUpResult) waits
// with the portfolio part.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // the combined flows are collected in the view model's own scope
            goalDateViewModel.viewModelScope.launch {
                // Because of take(1), only the first input state is used. Every later date is
                // paired with that same text and cursor position. This collector runs until the
                // view model is cleared, not when the view is destroyed.
                combine(
                    goalDateViewModel.inputState.flow.take(1),
                    goalDateViewModel.dateFlow,
                ) { input, date -> Triple(input.text, input.cursorPosition, date) }
                    .collect { (text, cursorPosition, date) ->
                        goalDateViewModel.onSetInitialDateFlow(
                            date,
                            text,
                            cursorPosition,
                        )
                    }
            }
        }

        collectFlow(goalDateViewModel.flyUpResult) { info ->
            flyUpHost.showDialog(
                InformationalBottomSheetDialogFragment.Factory.newInstance(info).apply {
                    onPrimaryClick = goalDateViewModel::onInvestmentShortTermWarningConfirmed
                },
            )
        }
