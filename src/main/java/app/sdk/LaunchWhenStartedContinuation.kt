/*
 * Runs block on the owner's lifecycle: whenStateAtLeast suspends until the lifecycle reaches
 * STARTED, pauses the block while it drops below, and cancels it when destroyed.
 */
package app.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

class LaunchWhenStartedContinuation(
    private val owner: LifecycleCoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun execute() {
        owner.lifecycle.whenStateAtLeast(Lifecycle.State.STARTED, block)
    }
}
