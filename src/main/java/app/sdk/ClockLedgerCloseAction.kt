package app.sdk

/**
 * Disposal callback for ClockLedger. Null is skipped, and any other type fails the cast.
 */
object ClockLedgerCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ClockLedger?)?.clear()
        return Unit
    }
}
