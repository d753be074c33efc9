/*
 * Suspending helper that forwards the index to the state's a call.
 */
package app.sdk

internal suspend fun scrollToIndex(lazyListState: fl6, index: Int) {
    lazyListState.a(index)
}
