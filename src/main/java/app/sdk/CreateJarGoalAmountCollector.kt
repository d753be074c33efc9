package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateJarGoalAmountCollector(
    private val flow: Flow<Currency>,
    private val viewModel: CreateJarGoalAmountViewModel
) : GoalAmountSourceCollector {

    override suspend fun collect() {
        flow.collect(JarGoalAmountEmitter(viewModel))
    }

    /**
     * Each emitted currency overwrites goalAmountSource, so the latest value always wins.
     */
    class JarGoalAmountEmitter(private val viewModel: CreateJarGoalAmountViewModel) : FlowCollector<Currency> {
        override suspend fun emit(value: Currency) {
            viewModel.goalAmountSource.setCurrency(value)
        }
    }
}

/** Fills the amount in from an edited jar's goal, once its currency is known. */
class CreateJarGoalAmountJarCollector(private val flow: Flow<Jar>, private val viewModel: CreateJarGoalAmountViewModel) : GoalAmountSourceCollector {
    override suspend fun collect() {
        flow.collect { jar -> JarEditLookup.findGoal(jar)?.amount?.let { viewModel.goalAmountSource.setAmount(it) } }
    }
}

/** What the goal amount screen collects while it is started. */
interface GoalAmountSourceCollector {
    suspend fun collect()
}
