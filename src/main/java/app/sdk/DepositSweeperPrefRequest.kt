package app.sdk

/** The deposit (or sweep type) whose sweeper preferences a screen edits. */
data class DepositSweeperPrefRequest(
    val depositId: String?,
    val sweepId: String?,
    val sweepType: String?,
    val fromFundFlow: Boolean,
    val imageUrl: String?,
    val incomeGroupId: String?,
)
