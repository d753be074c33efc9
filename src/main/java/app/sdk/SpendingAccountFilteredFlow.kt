/*
 * Narrows an untyped flow to UserSession values, keeping their order. Values of any other type,
 * and nulls, are dropped without error.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpendingAccountFilteredFlow(private val source: Flow<Any?>) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) = source.collect(SpendingAccountFilterCollector(collector))

    private class SpendingAccountFilterCollector(private val collector: FlowCollector<UserSession>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is UserSession) {
                collector.emit(value)
            }
        }

    }
}
