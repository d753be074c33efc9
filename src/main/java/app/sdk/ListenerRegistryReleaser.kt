package app.sdk

/**
 * On disposal it cancels every listener in valuesListeners. A null Network2 cancels nothing.
 */
object ListenerRegistryReleaser : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as Network2?)?.let { network ->
            for (element in network.valuesListeners.values) {
                element.cancel(null)
            }
        }
        return Unit
    }
}
