/*
 * Clears the argument as a TimedCache; any other non-null type throws ClassCastException.
 */
package app.sdk

object TimedCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as TimedCache?)?.clear()
        return Unit
    }
}
