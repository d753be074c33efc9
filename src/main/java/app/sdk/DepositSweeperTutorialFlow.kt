/*
 * Passes every Unit from the source flow downstream unchanged, first checking on each emission how
 * long ago the page was selected.
 */
package app.sdk

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DepositSweeperTutorialFlow(
    private val source: Flow<Unit>,
    private val tutorialController: DepositSweeperTutorialViewModel,
    private val pageSelectedAt: LocalDateTime
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(DelayedTutorialEmitter(collector, tutorialController, pageSelectedAt))
    }

    private class DelayedTutorialEmitter(
        private val collector: FlowCollector<Unit>,
        private val tutorialController: DepositSweeperTutorialViewModel,
        private val pageSelectedAt: LocalDateTime
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Only emissions arriving more than five seconds after pageSelectedAt trigger the
            // skip; e.g. with selection at 12:00:00, an emission at 12:00:06 skips and one at
            // 12:00:04 does not.
            if (LocalDateTime.now() > pageSelectedAt.plusSeconds(5)) {
                tutorialController.skipDelayedTutorial()
            }
            collector.emit(value)
        }
    }
}
