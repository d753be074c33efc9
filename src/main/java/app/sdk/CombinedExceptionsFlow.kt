/*
 * Merges several exception flows into one. Once every source has emitted, each new emission yields
 * the first non-null exception in array order, or null if none holds one.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedExceptionsFlow(
    private val flows: Array<Flow<Exception?>>
) : Flow<Exception?> {
    override suspend fun collect(collector: FlowCollector<Exception?>) {
        val combined: Flow<Exception?> = combine(*this.flows) { args: Array<Exception?> ->
            args.firstNotNullOfOrNull { it }
        }
        combined.collect(collector)
    }
}
