/*
 * Forwards only UserSession values downstream; null and every other value are dropped, not emitted
 * as null.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class KycTypeFilterCollector(
    private val collector: FlowCollector<UserSession>,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ): Unit {
        if (value is UserSession) {
            collector.emit(value)
        }
    }
}
