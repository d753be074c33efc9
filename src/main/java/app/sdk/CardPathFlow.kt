/*
 * Turns each value from the upstream source into a path-like string. Every emission is cast to
 * CardDetails, and its card number is rearranged before being passed on to the downstream
 * collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardPathFlow(
    private val upstream: StateFlowSource<*>
) : Flow<String> {

    override suspend fun collect(
        collector: FlowCollector<String>
    ) {
        upstream.collect(CardPathCollector(collector))
    }

    class CardPathCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any value that is not a CardDetails throws ClassCastException here, and the
            // exception propagates out of collect.
            val details = value as CardDetails

            // A six-character value becomes its last two characters, '/', then its first four
            val path = buildString {
                val number = details.cardNumber
                // For example, "123456" gives "56/1234". For any length other than six both halves
                // are empty, so the result is just "/".
                append(if (number.length == 6) number.substring(4) else "")
                append('/')
                append(
                    if (details.cardNumber.length == 6) {
                        details.cardNumber.substring(0, 4)
                    } else {
                        ""
                    }
                )
            }

            collector.emit(path)
        }
    }
}
