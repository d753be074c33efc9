package app.sdk

/*
 * PaymentModeSelectionFragment's lines kept out of the build (this file is on build-excluded.txt):
 * the card state its view model kept, loaded when the screen starts. The card repository, the
 * time provider, CardResultFlow, toResultFlow and FetchPolicy exist nowhere, and nothing on the
 * screen reads the state. They move back into onViewCreated when those exist.
 */

// PaymentModeSelectionFragment.onViewCreated, last statement
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(selectionViewModel) {
                // Stamped before the null check, so the time updates even when the existing card
                // state is reused.
                refreshTime.set(timeProvider.now())
                // Loading starts only when no state exists yet. A recreated view keeps the card
                // state the view model already holds.
                if (cardState.value == null) {
                    val cardFlow = CardResultFlow(
                        toResultFlow(
                            cardRepository.observeCard(FetchPolicy.CACHE_IF_PRESENT),
                            false,
                        ),
                    )
                    // Launched in viewModelScope, not the view's scope, so collection outlives
                    // this view and keeps writing cardState.
                    val job = viewModelScope.launch {
                        cardFlow.collect { cardState.value = it }
                    }
                    // The previous job is cancelled so that only one collector writes cardState.
                    loadJob?.cancel(null)
                    loadJob = job
                }
            }
        }
