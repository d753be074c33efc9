package app.sdk

import com.minolia.api.transactions.json.TransactionExtensionResponse

/** A saved category change carries nothing further to its caller. */
object TransactionExtensionResult : (TransactionExtensionResponse) -> Unit {
    override fun invoke(response: TransactionExtensionResponse) = Unit
}
