package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Two loads joined: [transform] runs once both have data; until then the first failure wins, else
 * the result is loading. A failure thrown while joining ends the flow as a failed load.
 */
fun <A, B, R> combineResources(first: Flow<Resource<A>>, second: Flow<Resource<B>>, transform: suspend (A, B) -> R): Flow<Resource<R>> =
    combine(first, second) { a, b ->
        when {
            a is Resource.Failure -> Resource.Failure(a.error)
            b is Resource.Failure -> Resource.Failure(b.error)
            a is Resource.Success && b is Resource.Success -> Resource.Success(transform(a.data, b.data))
            else -> Resource.Loading()
        }
    }.catch { emit(Resource.Failure(it.toException())) }
