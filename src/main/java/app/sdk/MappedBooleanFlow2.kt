/*
 * Turns a flow of approved sign-ups into a flow of booleans, each the inverse of that sign-up's
 * enabled detail.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedBooleanFlow2(
    private val upstream: ApprovedSignUpFlow<ApprovedSignUp>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream starts only when this flow is collected.
        upstream.collect(MappedBooleanFlowCollector(collector))
    }

    class MappedBooleanFlowCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<ApprovedSignUp> {
        override suspend fun emit(value: ApprovedSignUp) {
            // Emits true when the details are disabled and false when they are enabled.
            collector.emit(value.details.isEnabled.not())
        }
    }
}
