/*
 * Clears a TransactionCache passed as Any?, and ignores a null value.
 */
package app.sdk

object TransactionCacheCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as TransactionCache?)?.clear()
    }
}
