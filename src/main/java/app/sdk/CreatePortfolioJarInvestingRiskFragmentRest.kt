package app.sdk

// Kept out of the build (build-excluded.txt): the what's-this link of CreatePortfolioJarInvestingRiskFragment.onViewCreated,
// moved here line for line. InfoSheetContent.RiskAppetite (the risk appetite sheet's texts) is defined nowhere.
    whatsThis.setOnClickListener {
      bottomSheetHost.showDialog(InformationalBottomSheetDialogFragment.Factory.newInstance(InfoSheetContent.RiskAppetite))
    }
