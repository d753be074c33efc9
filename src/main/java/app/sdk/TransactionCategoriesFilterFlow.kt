/*
 * Passes on only the UserSession values from an OnEachFlow source and drops every other value,
 * null included, by wrapping the downstream collector in a type-checking collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TransactionCategoriesFilterFlow(
    private val source: OnEachFlow<Any?>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(TransactionCategoriesFilterCollector(collector))
    }

    private class TransactionCategoriesFilterCollector<T>(
        private val collector: FlowCollector<Any>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is UserSession) {
                collector.emit(value)
            }
        }
    }
}
