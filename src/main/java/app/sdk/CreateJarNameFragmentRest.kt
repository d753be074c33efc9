package app.sdk

// Kept out of the build (build-excluded.txt): a collector of CreateJarNameFragment.onViewCreated, moved
// here line for line. NameViewModel has no socialResponsibility flow and PhoneVerificationRequester is
// defined nowhere.
        observe(nameViewModel.socialResponsibility) {
            PhoneVerificationRequester.forwardSocialResponsibility(it, activityViewModel)
        }


// The start of the view model's input collectors (goalsFlow, loadDataFlow: defined nowhere; the saved
// name reaches goalDate through the view model's own flows):
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            nameViewModel.run {
                goalsFlow.subscribe()
                loadDataFlow.subscribe()
            }
        }
