package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateJarGoalAmountCollector(
    private val flow: Flow<Currency>,
    private val viewModel: CreateJarGoalAmountViewModel
) {

    suspend fun collect() {
        flow.collect(JarGoalAmountEmitter(viewModel))
    }

    /**
     * Each emitted currency overwrites goalAmountSource, so the latest value always wins.
     */
    class JarGoalAmountEmitter(private val viewModel: CreateJarGoalAmountViewModel) : FlowCollector<Currency> {
        override suspend fun emit(value: Currency) {
            viewModel.goalAmountSource.set(value)
        }
    }
}
