/*
 * Loops forever inside runInScope, awaiting each event. When none of its changes is consumed, it
 * turns the event into a delta via scrollConfig and dispatches it through the scrolling logic. It
 * consumes every change if the dispatch returns nonzero.
 */
package app.sdk

/** Scrolls on mouse wheel events whose changes no other handler has consumed. */
internal suspend fun Clock2.mouseWheelScroll(
    scrollConfig: WheelScrollConfig,
    scrollingLogicState: ValueHolder<WheelScrollLogic>,
) {
    runInScope {
        while (true) {
            val event = awaitLoaded()
            val changes = event.changes
            if (changes.none { change -> change.isConsumed() }) {
                this.size()
                val delta = scrollConfig.calculateScroll(this, event)
                // Read on every event, so a logic replaced in the holder is used from the next
                // event on.
                val sl = scrollingLogicState.value
                val consumed = sl.toScrollDelta(sl.applyDirection(delta))
                val remaining = sl.scrollableState.dispatchRawDelta(consumed)
                if (remaining != 0f) changes.forEach { change -> change.consume() }
            }
        }
    }
}
