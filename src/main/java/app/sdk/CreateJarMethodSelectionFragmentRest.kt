package app.sdk

// Kept out of the build (build-excluded.txt): two collectors of CreateJarMethodSelectionFragment.onViewCreated,
// moved here line for line. They send the investor profile's review states, whose screens (profile
// polling, profile failed) and view-model flows wait with the portfolio part.
        collectInLifecycle(methodSelectionViewModel.refreshClicks) {
            createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.Refresh)
        }

        collectInLifecycle(methodSelectionViewModel.confirmClicks) {
            createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.Confirm)
        }

