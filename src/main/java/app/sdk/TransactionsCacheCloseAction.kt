/*
 * Calls clear on a TransactionsCache given as Any?, ignoring null.
 */
package app.sdk

object TransactionsCacheCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as TransactionsCache?)?.clear()
    }
}
