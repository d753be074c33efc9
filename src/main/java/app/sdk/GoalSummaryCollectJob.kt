/*
 * Collects a jar flow and, for each emitted jar, sends the goal summary success message to the
 * view model, then triggers its done event; the jar itself is never read.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GoalSummaryCollectJob(
    private val flow: Flow<Jar>,
    private val viewModel: CreateJarEditGoalSummaryViewModel,
) {
    suspend fun collect() {
        flow.collect(GoalSummaryCollector(viewModel))
    }
}

internal class GoalSummaryCollector(
    private val viewModel: CreateJarEditGoalSummaryViewModel,
) : FlowCollector<Jar> {
    override suspend fun emit(value: Jar) {
        viewModel.messageEvents.send(viewModel.getString(R.string.create_jar_edit_goal_summary_success_message))
        viewModel.doneEvent.trigger()
    }
}
