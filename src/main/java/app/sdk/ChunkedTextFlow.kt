/*
 * Wraps a text flow so that each emitted string reaches the collector split into space-separated
 * groups of four characters.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChunkedTextFlow(
    private val source: Flow<String>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                // Groups the text in blocks of four characters separated by spaces
                val chunks = value.chunked(4)
                // For example "abcdefghij" becomes "abcd efgh ij", and an empty string stays
                // empty.
                val formatted = chunks.joinToString(" ")
                collector.emit(formatted)
            }
        })
    }
}
