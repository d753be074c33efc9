package app.sdk

/**
 * A request to pick the account on the other side of a transfer: the account already chosen, the
 * accounts the picker leaves out, which way the money moves and whether portfolio jars may be
 * picked.
 */
data class Selection(
    val currentAccount: AccountId,
    val filterAccounts: Set<AccountId>,
    val direction: TransferDirection,
    val allowPortfolioJars: Boolean,
)
