/*
 * Reports the sign of each position's change amount as an integer. Positions come from a
 * matching-item flow that may yield null.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class SignumFlow(
    private val upstream: MatchingItemFlow<EtfPosition?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SignumCollector(collector))
    }

    class SignumCollector(
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<EtfPosition?> {
        override suspend fun emit(value: EtfPosition?) {
            val signum = value?.change?.amount?.signum()
            // A null position, change or amount emits nothing rather than a default value.
            if (signum != null) {
                downstream.emit(signum)
            }
        }
    }
}
