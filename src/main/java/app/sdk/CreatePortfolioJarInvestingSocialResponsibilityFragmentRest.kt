package app.sdk

// Kept out of the build (build-excluded.txt): the learn-more link of
// CreatePortfolioJarInvestingSocialResponsibilityFragment.onViewCreated, moved here line for line. ClickListener4 (a merged
// click lambda) and the page it opens are defined nowhere.
        learnMoreButton.setOnClickListener(ClickListener4(this, 5))
