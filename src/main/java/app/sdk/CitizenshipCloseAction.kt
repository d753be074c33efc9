/*
 * Wraps a view model's close call as a no-argument function.
 */
package app.sdk

private class CitizenshipCloseAction(val receiver: CreateJarViewModel): () -> Unit {
    override fun invoke() {
        receiver.close()
    }
}
