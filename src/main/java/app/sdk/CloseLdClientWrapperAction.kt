/*
 * Closes an LdClientWrapper passed untyped; null is skipped, other types throw.
 */
package app.sdk

object CloseLdClientWrapperAction : (Any?) -> Unit {
    override fun invoke(client: Any?) {
        (client as LdClientWrapper?)?.close()
    }
}
