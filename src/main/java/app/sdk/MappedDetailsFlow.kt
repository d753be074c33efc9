/*
 * Turns each upstream value into an address string by casting it to ApprovedSignUp and formatting
 * its profile address. Results are emitted downstream in upstream order.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedDetailsFlow(private val upstream: Flow<Any?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappedDetailsCollector(collector))
    }

    class MappedDetailsCollector<in T>(
        private val collector: FlowCollector<String>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value of any other type throws ClassCastException and ends collection.
            val contact = (value as ApprovedSignUp)
                .profile
                .address
            // trimIndent drops the blank first and last lines and the shared indent. A null line2
            // prints as empty.
            val documentInfo = """
        ${contact.line1} ${contact.line2 ?: ""}
        ${contact.city}, ${contact.state} ${contact.postCode}
        """.trimIndent()
            collector.emit(documentInfo)
        }
    }
}
