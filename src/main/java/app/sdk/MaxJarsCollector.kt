package app.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every upstream value to downstream, so collectors never receive a bare null.
 */
class MaxJarsCollector(
    private val downstream: FlowCollector<Resource<Int>>
) : FlowCollector<Int?> {

    // An unknown maximum is passed on as a failure
    override suspend fun emit(value: Int?) =
        downstream.emit(
            if (value == null) Resource.Failure(RuntimeException("Maximum number of jars unknown"), null)
            else Resource.Success(value)
        )
}
