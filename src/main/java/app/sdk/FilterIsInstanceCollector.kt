/*
 * Forwards only UserSession values downstream and drops every other value, keeping the order.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val outCollector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UserSession) {
            outCollector.emit(value)
        }
    }
}
