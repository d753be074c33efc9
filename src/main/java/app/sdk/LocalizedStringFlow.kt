/*
 * Each collect subscribes to the upstream locale flow and forwards one normalized date pattern per
 * locale. Patterns arrive in upstream order, and nothing is buffered or skipped.
 */
package app.sdk

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each upstream locale to its date pattern. */
class LocalizedStringFlow(private val upstream: Flow<Locale>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LocalizedStringCollector(collector))
    }

    private class LocalizedStringCollector(
        private val collector: FlowCollector<String>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Emitting suspends upstream collection until the downstream collector has handled the
            // pattern.
            collector.emit(
                DatePatternFormatter.normalizedDatePattern(value as Locale),
            )
        }
    }
}
