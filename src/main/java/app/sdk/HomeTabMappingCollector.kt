/*
 * Forwards each upstream value unchanged while the view model's round-up flag is true, and null
 * otherwise.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class HomeTabMappingCollector(
    private val downstreamCollector: FlowCollector<Any?>,
    private val viewModel: HomeTabViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(emit: Any?) {
        // The flag is read once for each value, so a later flag change does not resend earlier
        // values.
        viewModel.isRoundUpEnabledFlow.value
            .let { roundUpEnabled ->
                downstreamCollector.emit(emit.let {
                    if (!roundUpEnabled)
                        null
                    else
                        emit
                })
            }
    }
}
