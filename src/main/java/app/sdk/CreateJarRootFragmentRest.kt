package app.sdk

// Kept out of the build (build-excluded.txt): the portfolio-jar and investor-profile branches of
// CreateJarRootFragment.navigateToDestination, moved here line for line. Their screens wait with the
// portfolio part; they go back into the when once those screens build.
      Destination.Skip -> {
        showFragment(CreatePortfolioProfileCitizenshipFragment())
      }
      Destination.Submit -> {
        showFragment(CreatePortfolioProfileSubmitFragment())
      }
      Destination.Retry -> {
        // Tagged so the jarNameEventFlow observer can pop back to this screen later.
        showFragment(CreatePortfolioProfileEmploymentStatusFragment(), "FRAGMENT_TAG_EMPLOYMENT_STATUS")
      }
      Destination.Finish -> {
        showFragment(PortfolioProfileIndustryFragment(), "FRAGMENT_TAG_INDUSTRY")
      }
      Destination.Reset -> {
        showFragment(CreatePortfolioProfileOccupationFragment(), "FRAGMENT_TAG_OCCUPATION")
      }
      Destination.Start -> {
        showFragment(CreatePortfolioProfileEmployerNameFragment(), "FRAGMENT_TAG_EMPLOYER_NAME")
      }
      Destination.Continue -> {
        showFragment(CreatePortfolioProfileIncomeFragment(), "FRAGMENT_TAG_INCOME")
      }
      Destination.Load -> {
        showFragment(CreatePortfolioProfilePersonalDetailsLandingFragment())
      }
      Destination.Ignore -> {
        showFragment(CreatePortfolioProfileSsnFragment(), "FRAGMENT_TAG_SSN")
      }
      Destination.Edit -> {
        showFragment(PortfolioProfileRegulatoryFragment(), "FRAGMENT_TAG_DISCLOSURES")
      }
      Destination.Cancel -> {
        showFragment(JarRegulatoryInfoFragment(), transition = TransitionType.SLIDE)
      }
      Destination.ShowError -> {
        showFragment(RegulatoryShareholderFragment())
      }
      Destination.Review -> {
        showFragment(CreatePortfolioProfileRegulatoryPoliticalFragment())
      }
      Destination.Idle -> {
        showFragment(CreatePortfolioProfileSummaryFragment())
      }
      Destination.Save -> {
        showFragment(PortfolioTermsFragment())
      }
      Destination.Open -> {
        showFragment(CreatePortfolioProfileSuccessFragment())
      }
      Destination.Refresh -> {
        showFragment(CreatePortfolioProfileFailedFragment())
      }
      Destination.Confirm -> {
        showFragment(CreatePortfolioProfilePollingFragment())
      }
