package app.sdk

// Kept out of the build (build-excluded.txt): parts of CreateJarSelectImageFragment.onViewCreated, moved
// here line for line. The view model's image updates (imageStateHolder.images, collectImages) and
// showMinoliaError are defined nowhere; the view model's errors show through errorDialogFlow.
        // Runs once the view is started. The collection is launched in the view model's scope, so
        // it keeps running after this view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val imageViewModel = createViewModel
            val imageUpdates = imageViewModel.imageStateHolder.images.toEventFlow(imageViewModel.viewModelScope)
            imageViewModel.viewModelScope.launch { imageViewModel.collectImages(imageUpdates) }
        }
        collectWithLifecycle(viewModel.errorMessage) {
            showMinoliaError(it, sharedViewModel)
        }

