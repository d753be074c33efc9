/*
 * Forwards the text of each upstream PayerDetails to a downstream collector.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class CardDetailsCollector<T>(
    private val downstream: FlowCollector<T?>,
) : FlowCollector<PayerDetails> {
    override suspend fun emit(value: PayerDetails) {
        // T is erased, so this cast checks nothing; a wrong T fails only where downstream uses it.
        downstream.emit(value.text as T?)
    }
}
