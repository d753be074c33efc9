package app.sdk

/** Which way money moves and the account picked on the other side, handed to the transfer flow. */
data class TransferEvent(val direction: TransferDirection, val targetAccountId: AccountId)
