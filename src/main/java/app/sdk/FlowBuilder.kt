package app.sdk

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The repositories' steps on flows of [Resource]s. */
internal object FlowBuilder {
    /** Maps the data of each resource, keeping its state. */
    @JvmStatic
    fun <T, R> mapData(flow: Flow<Resource<T>>, transform: (T) -> R): Flow<Resource<R>> = flow.map { it.map(transform) }

    /** Runs [action] on the data of each success before it is passed on. */
    @JvmStatic
    fun <T> onEach(action: suspend (T) -> Unit, flow: Flow<Resource<T>>): OnEachFlow<Resource<T>> =
        OnEachFlow({ if (it is Resource.Success) action(it.data) }, flow)

    /** [mapData], as a [ResourceFlow]. */
    @JvmStatic
    fun <T, R> mapFlow(flow: Flow<Resource<T>>, transform: (T) -> R): ResourceFlow<Resource<R>> = ResourceFlow(mapData(flow, transform))

    /** Skips loading states; with [keepLoadingWithData], a loading state that already holds data is passed on. */
    @JvmStatic
    fun <T> filterLoading(flow: Flow<Resource<T>>, keepLoadingWithData: Boolean): Flow<Resource<T>> =
        flow.filter { it !is Resource.Loading || (keepLoadingWithData && it.data != null) }

    /**
     * Each success switches to the flow [transform] builds from its data (a newer upstream state
     * cancels it); loading and failure states are passed on without data.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> mapResource(flow: Flow<Resource<T>>, transform: (T) -> Flow<Resource<R>>): Flow<Resource<R>> =
        flow.flatMapLatest {
            when (it) {
                is Resource.Success -> transform(it.data)
                is Resource.Loading -> flowOf(Resource.Loading())
                is Resource.Failure -> flowOf(Resource.Failure(it.error))
            }
        }

    /** One success holding [value]. */
    @JvmStatic
    fun <T> just(value: T): Flow<Resource<T>> = flowOf(Resource.Success(value))
}
