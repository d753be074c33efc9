/*
 * Runs a suspending block on the main thread through a pausing dispatcher tied to a lifecycle and
 * a target state, then finishes the controller whether the block returns or throws.
 */
package app.sdk

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <T> whenStateAtLeast(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T {
    return withContext(Dispatchers.Main.immediate) {
        // Fails at once when called from a coroutine that has no Job.
        val job = coroutineContext.get(Job.Key) ?: error(
            "when[State] methods should have a parent job"
        )
        val pausingDispatcher = PausingDispatcher()
        val dispatchQueue = pausingDispatcher.dispatchQueue
        val controller = LifecycleController(lifecycle, state, dispatchQueue, job)
        try {
            return@withContext withContext(pausingDispatcher, block)
        } finally {
            controller.finish()
        }
    }
}
