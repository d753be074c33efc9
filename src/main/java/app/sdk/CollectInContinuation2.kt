/*
 * Suspends until the flow completes, feeding every emitted value into a new BooleanFlagCollector
 * bound to the view model.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class CollectInContinuation2(
    private val flow: Flow<Any?>,
    private val viewModel: ReplacementCardConfirmationViewModel,
) {
    suspend fun execute() {
        val collector = BooleanFlagCollector(viewModel)
        flow.collect(collector)
    }
}
