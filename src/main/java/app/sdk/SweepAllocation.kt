package app.sdk

/** The sweep preferences of the deposit groups, one per jar, as saved or being edited. */
data class SweepAllocation(@JvmField val preferences: List<DepositSweeperPreference>)
