// Kept out of the build (build-excluded.txt): the lines of FeaturedEtfSelectionRootFragment that wait on a kept-out
// screen. Moved here line for line; they go back into the file when it builds.

// FeaturedEtfSelectionRootFragment.navigateToDestination (AutopilotRootFragment is defined nowhere; the AU autopilot
// root, AuAutopilotRootFragment, is kept out):
      Destination.Autopilot ->
        showFragment(AutopilotRootFragment().apply {
          arguments = bundleOf("featuredetf" to true)
        })
