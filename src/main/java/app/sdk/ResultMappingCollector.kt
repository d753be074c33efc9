package app.sdk

import kotlinx.coroutines.flow.FlowCollector

// Drops the payload: a success stays a success, anything else becomes an error.
class ResultMappingCollector<T>(
    private val upstream: FlowCollector<Resource<Unit>>,
) : FlowCollector<T> {
    /**
     * The unchecked cast means a value that is not a Resource throws ClassCastException instead of
     * being mapped.
     */
    override suspend fun emit(value: T) {
        upstream.emit(
            when (value as Resource<*>) {
                is Resource.Success -> Resource.Success(
                    Unit,
                )
                else -> Resource.Failure(
                    Unit,
                )
            },
        )
    }
}
