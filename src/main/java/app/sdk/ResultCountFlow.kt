/*
 * Emits one View visibility code for each Resource from upstream, computed by
 * ResultCountCollector.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultCountFlow(
    private val upstream: ResultSource
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ResultCountCollector(collector))
    }
}
