// Kept out of the build (build-excluded.txt): the lines of AuAutopilotConfigureFragment that wait on a member nothing
// defines. Moved here line for line; they go back into the file when it builds.

// AuAutopilotConfigureFragment.onViewCreated (AutopilotConfigureViewModel.selectFeaturedEtf: no event of the view
// model that the screen collects reaches the root's Done, the featured ETF selection under autopilot):
        featuredEtfSelect.setOnClickListener {
            autopilotViewModel.selectFeaturedEtf()
        }
