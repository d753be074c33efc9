/*
 * Clears the TimedListProvider it is given; null is skipped.
 */
package app.sdk

object TimedListProviderCloseAction : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as TimedListProvider?)?.clear()
    }
}
