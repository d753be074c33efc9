package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The data a [StateHolder] has loaded, one value per successful load. */
class StateFlowSource<T>(upstream: Flow<T>) : Flow<T> by upstream

/**
 * Loads a resource in the owner's [scope] and publishes each state, its data, whether a load is
 * running and the error of the last failed load. A new load replaces the one running.
 */
class StateHolder<T>(private val scope: CoroutineScope) {
    private val states = MutableStateFlow<Resource<T>?>(null)
    private val lastError = MutableStateFlow<Exception?>(null)
    private var job: Job? = null

    @JvmField
    val source: StateFlowSource<T> =
        StateFlowSource(states.filterIsInstance<Resource.Success<T>>().map { it.data })

    @JvmField
    val resource: Flow<Resource<T>> = states.filterNotNull()

    /** The last state loaded, null before the first. */
    val state: StateFlow<Resource<T>?> get() = states

    @JvmField
    val loading = MutableStateFlow(false)

    @JvmField
    val errors: StateFlow<Exception?> = lastError

    /** The instrument categories' name for [load]. */
    fun post(source: Flow<Resource<T>>) = load(source)

    fun load(source: Flow<Resource<T>>) {
        job?.cancel()
        job = scope.launch {
            source.collect {
                states.value = it
                loading.value = it is Resource.Loading
                lastError.value = (it as? Resource.Failure)?.error
            }
        }
    }
}
