/*
 * Fills the goal-date text of CreateJarGoalDateViewModel from each jar and formatter pair the flow
 * emits, formatting the jar's goal date with that formatter. collect suspends for the life of the
 * flow, and each pair is handled by the nested emitter.
 */
package app.sdk

import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoalDateCollector(
    private val lifecycleAwareGoalFlow: Flow<Pair<Jar, DateTimeFormatter>>,
    private val createJarGoalDate: CreateJarGoalDateViewModel
) {
    suspend fun collect() {
        lifecycleAwareGoalFlow.collect(GoalDateEmitter(createJarGoalDate))
    }

    class GoalDateEmitter(
        private val createJarGoalDate: CreateJarGoalDateViewModel
    ) : FlowCollector<Pair<Jar, DateTimeFormatter>> {
        override suspend fun emit(value: Pair<Jar, DateTimeFormatter>) {
            val (jar, dateFormatter) = value
            // Only an empty text is filled, so a date already shown is never overwritten. If the
            // jar has no goal or the goal has no date, the text stays empty and a later emission
            // may fill it.
            if (createJarGoalDate.dateText.value.isEmpty()) {
                JarEditLookup.findGoal(jar)?.date?.let { date ->
                    createJarGoalDate.dateText.value = date.format(dateFormatter)
                }
            }
        }
    }
}
