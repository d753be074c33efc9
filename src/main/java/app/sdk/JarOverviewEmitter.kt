/*
 * Clears the view model's loading flag on every emitted ClosedRange and ignores the value itself.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class JarOverviewEmitter(private val viewModel: JarOverviewViewModel) : FlowCollector<ClosedRange> {
    override suspend fun emit(value: ClosedRange) {
        viewModel.setLoading(false)
    }

}
