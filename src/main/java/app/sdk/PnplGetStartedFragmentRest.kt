package app.sdk

// Kept out of the build (build-excluded.txt): the lines of PnplGetStartedFragment.onViewCreated that hand a value from
// the view model's valueSource to its valueSink; the view model has neither, and nothing says what the value is.
// Moved here line for line.

        // Hand the current value from the view model's source over to its sink
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Runs once per view and is cancelled with it, so a recreated view repeats the
            // hand-over.
            val pnplViewModel = viewModel
            val current = pnplViewModel.valueSource.get()
            pnplViewModel.valueSink.accept(current)
        }
