/*
 * Wraps an upstream flow of Resource2 values and gates it on the home tab flag in
 * HomeTabViewModel. Each upstream value is forwarded while the flag is true and replaced with null
 * while it is false. The flag is read anew at each emission, so toggling it affects only later
 * values; a value already replaced by null is not sent again when the flag turns on.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeTabFilteredFlow(
    val upstream: Flow<Resource2<InvestmentContentState>>,
    val viewModel: HomeTabViewModel
) : Flow<Resource2<InvestmentContentState>?> {

    override suspend fun collect(collector: FlowCollector<Resource2<InvestmentContentState>?>) {
        val filter = HomeTabFilteredEmitter(collector, viewModel)
        upstream.collect(filter)
    }

    // Passes values through only while the home tab flag is on, otherwise emits null.
    class HomeTabFilteredEmitter(
        val collector: FlowCollector<Resource2<InvestmentContentState>?>,
        val viewModel: HomeTabViewModel
    ) : FlowCollector<Resource2<InvestmentContentState>> {

        override suspend fun emit(value: Resource2<InvestmentContentState>) {
            // homeTabEnabled must hold a non-null Boolean; a null value throws here.
            val isHomeTabEnabled = viewModel.homeTabEnabled.value as Boolean
            val filtered = if (isHomeTabEnabled) value else null
            collector.emit(filtered)
        }
    }
}
