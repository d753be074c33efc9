package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Session-scoped: collects flows apart from any screen, so a refresh started by a screen goes on
 * after the screen is gone. Each task runs under its name; a new task of the same name replaces
 * the running one. Closing the session cancels them all (ListenerRegistryReleaser).
 */
class BackgroundFlowCollector {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val valuesListeners: MutableMap<String, Job> = java.util.concurrent.ConcurrentHashMap()

    fun collect(taskName: String, flow: Flow<*>) {
        valuesListeners.remove(taskName)?.cancel()
        val job = scope.launch { flow.collect { } }
        valuesListeners[taskName] = job
        job.invokeOnCompletion { valuesListeners.remove(taskName, job) }
    }

    /** [collect] under the name the fund-account landing calls it by. */
    fun track(taskName: String, flow: Flow<*>) = collect(taskName, flow)

    /** [collect] under the name the membership fee screen calls it by. */
    fun execute(taskName: String, flow: Flow<*>) = collect(taskName, flow)
}
