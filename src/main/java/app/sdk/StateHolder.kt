package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The data a [StateHolder] has loaded, one value per successful load. */
class StateFlowSource<T>(upstream: Flow<T>) : Flow<T> by upstream

/**
 * Loads a resource in the owner's [scope] and publishes its data, whether a load is running and
 * the error of the last failed load. A new load replaces the one running.
 */
class StateHolder<T>(private val scope: CoroutineScope) {
    private val resource = MutableStateFlow<Resource<T>?>(null)
    private val lastError = MutableStateFlow<Exception?>(null)
    private var job: Job? = null

    @JvmField
    val source: StateFlowSource<T> =
        StateFlowSource(resource.filterIsInstance<Resource.Success<T>>().map { it.data })

    @JvmField
    val loading = MutableStateFlow(false)

    @JvmField
    val errors: StateFlow<Exception?> = lastError

    fun load(flow: Flow<Resource<T>>) {
        job?.cancel()
        job = scope.launch {
            flow.collect {
                resource.value = it
                loading.value = it is Resource.Loading
                lastError.value = (it as? Resource.Failure)?.error
            }
        }
    }
}
