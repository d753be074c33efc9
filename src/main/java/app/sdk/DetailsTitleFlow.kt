package app.sdk

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow of [String] transformed from a [StateFlowSource]
 *
 * This is a helper class mapping each [CardDetails] to its [CardDetails.title].
 *
 * @suppress
 */
internal class DetailsTitleFlow<T : CardDetails>(
    private val upstream: StateFlowSource<T>
) : Flow<String> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(DetailsTitleCollector(collector))
    }

    /**
     * Each CardDetails that upstream emits is passed downstream as only its title, in the same
     * order. Nothing is dropped or deduplicated here.
     */
    private class DetailsTitleCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<CardDetails> {
        override suspend fun emit(value: CardDetails) {
            collector.emit(value.title)
        }
    }
}
