/*
 * Exposes the event source as a flow of only its UserSession values, filtered through a new
 * collector per collection.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow3(
    private val source: FlowEventSource
) : Flow<Any> {
	override suspend fun collect(collector: FlowCollector<Any>) {
		source.collect(
			FilterIsInstanceCollector(
				outCollector = collector
			)
		)
	}
}
