/*
 * Forwards every value the view model's instrument repository observes for the given string list
 * into the collector.
 */
package app.sdk

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.FlowCollector

class AutopilotFlatMapLatest(
    private val viewModel: AutopilotConfigureViewModel,
    ) {

    suspend operator fun invoke(upstream: FlowCollector<Any?>, param: Any?) {
        val flow = InstrumentRepository.observe(viewModel.instrumentRepository, param as List<String>, null, 2)
        upstream.emitAll(flow)
    }
}
