package app.sdk

/** The transfer target of one account out of all of them; throws when the account is not among them. */
class AccountSelector(private val accountId: AccountId) : (List<TransferState>) -> TransferState {
    override fun invoke(targets: List<TransferState>): TransferState = targets.first { it.accountId == accountId }
}
