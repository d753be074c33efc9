package app.sdk

// Kept out of the build (build-excluded.txt): the portfolio-jar and investor-profile branches of
// CreateJarRootFragment.navigateToDestination, moved here line for line. Their screens wait with the
// portfolio part; they go back into the when once those screens build.
      Destination.Submit -> {
        showFragment(CreatePortfolioProfileSubmitFragment())
      }
      Destination.Cancel -> {
        showFragment(JarRegulatoryInfoFragment(), transition = TransitionType.SLIDE)
      }
