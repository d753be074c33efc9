package app.sdk

private class ScrollDraggableState(
    val scrollLogic: State<ScrollingLogic>
) : ScrollableState, ScrollScope {
    var latestScope: ScrollDispatchScope = NoOpScrollDispatchScope

    override suspend fun drag(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollLogic.value.mutatorMutex.mutate(scrollPriority) {
            // Remember the scope of the running scroll so later deltas go through it
            latestScope = this
            block()
        }
    }

    /**
     * Uses the scope saved by the last drag; before any drag this is the no-op scope.
     */
    override fun dispatchRawDelta(delta: Float) {
        scrollLogic.value.apply {
            dispatchScroll(latestScope, delta.toOffset(), 1)
        }
    }
}
