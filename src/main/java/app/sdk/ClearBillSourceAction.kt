/*
 * Calls clear on a BillSource given as Any?, skipping a null value.
 */
package app.sdk

object ClearBillSourceAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as BillSource?)?.clear()
    }
}
