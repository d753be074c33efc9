package app.sdk

import java.util.Locale

/** Maps each upstream locale to its date pattern. */
class LocalizedStringFlow(private val upstream: ValueHolder7<*>) : Flow2<String> {
    override suspend fun collect(collector: FlowCollector3<String>) {
        upstream.collect(LocalizedStringCollector(collector))
    }

    private class LocalizedStringCollector(
        private val collector: FlowCollector3<String>,
    ) : FlowCollector3<Any?> {
        /**
         * Upstream values must be Locale; each becomes its normalized date pattern string,
         * forwarded in upstream order.
         */
        override suspend fun emit(value: Any?) {
            collector.emit(
                DatePatternFormatter.normalizedDatePattern(DatePatternFormatter, value as Locale),
            )
        }
    }
}
