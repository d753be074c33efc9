package app.sdk

/** Investor profile status; PortfolioPollingCollector branches on ordinals 1 (PASS) and 2 (FAIL). */
enum class ProfileStatus { PROCESSING, PASS, FAIL, PENDING, NO_PROFILE }
