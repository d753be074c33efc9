/*
 * Turns a flow of repayment plans into a flow of their names, one name for each plan received.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MappedStringFlow(
    private val upstream: Flow<PnplRepaymentPlan>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappedStringCollector(collector))
    }

    private class MappedStringCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<PnplRepaymentPlan> {

        override suspend fun emit(value: PnplRepaymentPlan) {
            // A plan without a name still emits, as an empty string, so no plan is skipped.
            val name = value.name ?: ""
            downstream.emit(name)
        }

    }
}
