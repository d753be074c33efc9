/*
 * Re-emits, in order, only the GlobalEvent.PortfolioJar values from the upstream event flow and
 * drops all other events.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JarEventFilterFlow(private val upstream: Flow<GlobalEvent>) : Flow<Any?> {
	override suspend fun collect(collector: FlowCollector<Any?>) {
		upstream.collect { value ->
			if (value is GlobalEvent.PortfolioJar) {
				collector.emit(value)
			}
		}
	}
}
