/*
 * Emits one failure built from the error through toException, with null as its second argument.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class ResourceErrorMapper(
	private val collector: FlowCollector<Resource<Any>>,
	private val error: Throwable,
) {
	suspend fun map() {
		collector.emit(Resource.Failure(error.toException(), null))
	}
}
