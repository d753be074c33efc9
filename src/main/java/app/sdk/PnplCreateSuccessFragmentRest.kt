package app.sdk

// Kept out of the build (build-excluded.txt): the lines of PnplCreateSuccessFragment and PnplCreateSuccessViewModel that
// ask for the Play in-app review (the view model's InAppReviewManager, launched on the activity); no served package or
// class of the tree does that. Moved here line for line, in the order they stood.

// PnplCreateSuccessViewModel(application: Application, val inAppReviewManager: InAppReviewManager, logger: Logger):
    val reviewState = inAppReviewManager.reviewState

// PnplCreateSuccessFragment.onViewCreated:
        pnplViewModel.reviewState.collectWithLifecycle(this) {
            it.launchReview(requireActivity())
        }
