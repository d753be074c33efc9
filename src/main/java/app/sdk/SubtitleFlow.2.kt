/*
 * Maps the summary state flow to subtitle strings; because the upstream is a StateFlow, collecting
 * it never completes on its own.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SubtitleFlow(private val upstream: StateFlow<FeaturedEtfSummary?>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SubtitleCollector(collector))
    }
}
