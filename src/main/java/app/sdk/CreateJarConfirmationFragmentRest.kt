package app.sdk

// Kept out of the build (build-excluded.txt): a part of CreateJarConfirmationFragment.onViewCreated,
// moved here line for line. CreateJarConfirmationViewModel.observeData is defined nowhere.
        // Backend setup
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { confirmationViewModel.observeData() }

