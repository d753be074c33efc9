/*
 * Turns a nullable order-status state flow into a boolean flow. Each collection wraps the
 * downstream collector in ActiveStatusCollector, which looks up every status in the view model's
 * when-mapping table and emits true only for branches 3 and 4.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ActiveStatusFlow(upstream: MutableStateFlow<OrderStatus?>) : Flow<Boolean> {
    private val upstream: Flow<OrderStatus?> = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ActiveStatusCollector(collector))
    }

    class ActiveStatusCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<OrderStatus?> {
        override suspend fun emit(value: OrderStatus?) {
            // Branch index of the view model's when over OrderStatus, -1 for null
            var branch = -1
            if (value != null) {
                branch = InstrumentOrderPadViewModel.WhenMappings.`$SwitchMap$mdi$sdk$OrderStatus`[value.ordinal]
            }
            // A null status keeps the branch at -1 and so emits false.
            downstream.emit(branch == 3 || branch == 4)
        }
    }
}
