/*
 * Calls clear on a BillCache given as Any?, skipping a null value.
 */
package app.sdk

object ClearBillCacheAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as BillCache?)?.clear()
    }
}
