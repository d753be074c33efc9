package app.sdk

// Kept out of the build (build-excluded.txt): a part of CreateJarSummaryFragment.onViewCreated, moved
// here line for line. CreateJarSummaryViewModel.setupData is defined nowhere.
        // Tied to the view lifecycle: setupData() suspends while the view is stopped and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.setupData()
        }
