// Kept out of the build (build-excluded.txt): the lines of InstrumentOrderFragment that wait on classes defined
// nowhere or kept out. Moved here line for line; they go back into the file when those build.

// InstrumentOrderFragment.onPostViewCreated, in collectIn(viewModel.resultFlow) (nothing sets "featuredetf", and
// ParentViewModel is defined nowhere); the else branch stays in the file:
            // A missing "featuredetf" flag counts as false, so the fragment just pops itself.
            if (arguments?.getBoolean("featuredetf") == true) {
                // Scoped to the parent fragment, so the event reaches the view model the parent
                // already holds.
                val parentViewModel = getViewModel<ParentViewModel>(ownerProducer = { requireParentFragment() })
                parentViewModel.event.sendEvent()
            } else {

// InstrumentOrderFragment.navigateToDestination (the order type info screen stays out):
            orderAction == OrderAction.Dismiss -> showFragment(
                destination = OrderTypeInfoFragment(),
                transition = TransitionType.LAYERED
            )
