/*
 * Writes each integer from the flow into the view model's progressFraction as a share of
 * storyCount; collect returns only when the flow ends.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuOnboardingStoriesCollector(
    private val flow: Flow<Int>,
    private val viewModel: OnboardingStoriesViewModel,
) {
    suspend fun collect() {
        flow.collect(ProgressCollector(viewModel))
    }

    internal class ProgressCollector(
        private val viewModel: OnboardingStoriesViewModel,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Float division, so 2 of 4 gives 0.5 rather than 0.
            viewModel.progressFraction.value = (value.toFloat() / viewModel.storyCount)
        }
    }
}
