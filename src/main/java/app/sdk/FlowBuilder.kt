package app.sdk

import kotlinx.coroutines.flow.Flow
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
}
