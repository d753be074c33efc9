/*
 * Reports whether the matched position flow holds a position, emitting one Boolean for each
 * upstream emission.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector


class HasMatchingItemFlow(private val source: MatchingItemFlow) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasMatchingItemCollector(collector))
    }
}
