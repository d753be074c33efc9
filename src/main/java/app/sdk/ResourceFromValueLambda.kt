/*
 * Emits Loading with no data, runs the block, then emits Success with its result; if the block
 * throws, Success is never emitted.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ResourceFromValueLambda(
	private val block: suspend () -> Any?,
): suspend (FlowCollector<Resource<Any?>>) -> Unit {
	override suspend operator fun invoke(collector: FlowCollector<Resource<Any?>>) {
		collector.emit(Resource.Loading(null))
		val value = block()
		collector.emit(Resource.Success(value))
	}
}
