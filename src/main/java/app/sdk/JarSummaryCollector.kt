/*
 * For each emitted Jar, first has the view model's background collector gather a network-only jars
 * summary under task name get_jars, then pushes the jar's id into jarIdFlow.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector
import app.sdk.FetchPolicy.NETWORK_ONLY

class JarSummaryCollector(private val viewModel: CreateJarSummaryViewModel) : FlowCollector<Jar> {

    override suspend fun emit(value: Jar) {
        with(viewModel) {
            backgroundFlowCollector.collect(taskName = "get_jars", flow = jarsRepository.getJarsSummary(NETWORK_ONLY))
            jarIdFlow.tryEmit(value.id)
        }
    }
}
