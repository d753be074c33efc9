package app.sdk

/** The account picked for a [Selection] request, handed back to the transfer flow that asked. */
data class SelectionEvent(val request: Selection, val accountId: AccountId)
