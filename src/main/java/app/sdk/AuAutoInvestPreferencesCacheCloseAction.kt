/*
 * Clears a given AuAutoInvestPreferencesCache; null does nothing.
 */
package app.sdk

object AuAutoInvestPreferencesCacheCloseAction : (Any?) -> Unit {
    override fun invoke(cache: Any?) {
        (cache as AuAutoInvestPreferencesCache?)?.clear()
    }
}
