/*
 * Casts its argument to BalanceCache and clears it; null does nothing.
 */
package app.sdk

object BalanceCacheCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as BalanceCache?)?.clear()
    }
}
