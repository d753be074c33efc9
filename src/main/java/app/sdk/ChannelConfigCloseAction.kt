/*
 * Clears a ChannelConfig cache; null is skipped, other types fail the cast.
 */
package app.sdk

object ChannelConfigCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as ChannelConfig?)?.clear()
    }
}
