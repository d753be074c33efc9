/*
 * Emits the stored throwable to the collector as a Resource.Failure, converted via toException.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class ResourceErrorHandler(
    private val collector: FlowCollector<Resource<Any?>>,
    private val error: Throwable
) {
    suspend fun handle() {
        collector.emit(Resource.Failure(error.toException(), null))
    }
}
