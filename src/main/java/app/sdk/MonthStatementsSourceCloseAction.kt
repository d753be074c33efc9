/*
 * Clears a MonthStatementsSource when it is closed; null is ignored.
 */
package app.sdk

object MonthStatementsSourceCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as MonthStatementsSource?)?.clear()
    }
}
