/*
 * Java-callable helpers that start a flow in the given scope at once and keep it running until
 * that scope is cancelled. stateIn, stateInScope, toStateFlow and asState all give the same
 * result, a StateFlow that holds null until the first upstream value.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/** View models' flow sharing: started at once in [scope], state starts as null. */
object FlowBuilders {
    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> =
        flow.stateIn(scope, SharingStarted.Eagerly, null)

    @JvmStatic
    fun <T> stateInScope(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> = stateIn(flow, scope)

    @JvmStatic
    fun <T> toStateFlow(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> = stateIn(flow, scope)

    @JvmStatic
    fun <T> asState(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> = stateIn(flow, scope)

    /**
     * Without replay, a collector that subscribes late misses earlier values; share keeps the
     * latest one for it.
     */
    @JvmStatic
    fun <T> shareIn(flow: Flow<T>, scope: CoroutineScope): SharedFlow<T> = flow.shareIn(scope, SharingStarted.Eagerly)

    /** Shares with the latest value replayed to new collectors. */
    @JvmStatic
    fun <T> share(flow: Flow<T>, scope: CoroutineScope): SharedFlow<T> = flow.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Collects the flow only for its side effects; cancelling the returned Job stops it.
     */
    @JvmStatic
    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
