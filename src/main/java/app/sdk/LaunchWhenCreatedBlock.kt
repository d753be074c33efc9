// LifecycleCoroutineScope.lifecycle is internal to the lifecycle library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sdk

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.whenCreated
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block once the lifecycle is at least CREATED. The block is paused while the lifecycle
 * is below that state and cancelled when it is destroyed.
 */
internal class LaunchWhenCreatedBlock(
    private val lifecycleOwner: LifecycleCoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    suspend fun run() {
        lifecycleOwner.lifecycle.whenCreated(block)
    }
}
