/*
 * Close callback: clears a given OneHourDurationProvider and skips null.
 */
package app.sdk

object OneHourDurationProviderCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as OneHourDurationProvider?)?.clear()
    }
}
