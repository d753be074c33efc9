package app.sdk

/**
 * On disposal it cancels every listener in valuesListeners. A null BackgroundFlowCollector cancels nothing.
 */
object ListenerRegistryReleaser : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as BackgroundFlowCollector?)?.let { network ->
            for (element in network.valuesListeners.values) {
                element.cancel(null)
            }
        }
        return Unit
    }
}
