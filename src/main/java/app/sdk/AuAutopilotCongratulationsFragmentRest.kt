// Kept out of the build (build-excluded.txt): the lines of AuAutopilotCongratulationsFragment that run its success view
// model (DependencyModule's AutopilotSuccessViewModel, which the screen calls PortfolioViewModel, the name of the
// investor profile's industry step): it asks for the Play in-app review (reviewRequests, launched on the activity),
// and no served package or class of the tree (GooglePlayReviewManager, InAppReviewManager) does that. Moved here line
// for line, in the order they stood.

// AuAutopilotCongratulationsFragment:
    val viewModel: PortfolioViewModel by viewModel()
    override fun onStart() {
        super.onStart()
        // Collection runs only while the fragment is started; stopped in onStop before super.
        viewModel.startCollecting()
    }

    override fun onStop() {
        viewModel.stopCollecting()
        super.onStop()
    }


// AuAutopilotCongratulationsFragment.onViewCreated:
        // Every emission of loading finishes the flow, whatever its value.
        collectIn(viewModel.loading) {
             parentViewModel.finishEvents.trigger()
        }
        collectIn(viewModel.reviewRequests) { request ->
            request.launch(requireActivity())
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Runs in viewModelScope, so the fetch is not cancelled with the view.
            viewModel.fetchedStatementResult.sendFlow(viewModel.viewModelScope, EmptyParams)
        }
