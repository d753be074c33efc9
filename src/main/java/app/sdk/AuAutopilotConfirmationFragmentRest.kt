// Kept out of the build (build-excluded.txt): the lines of AuAutopilotConfirmationFragment.onViewCreated that tell
// the app's coordinator the plan is confirmed through another version's AppCoordinator (its `events` channel and
// nested `Action`s; this version's AppCoordinator has neither). Moved here line for line.

        // Every emission counts as a confirmation. The emitted value is never inspected before the
        // coordinator event is sent.
        collect(viewModel.expandedState) {
            coordinator.events.send(AppCoordinator.Action.AutopilotConfirmed)
        }
