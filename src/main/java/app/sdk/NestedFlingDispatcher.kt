/*
 * Holds an optional NestedScrollConnection and coroutine scope, both settable only inside the
 * module, and forwards fling velocities to the connection. Until a connection is assigned, both
 * dispatch methods return Velocity.Zero, meaning nothing consumed.
 */
package app.sdk

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

class NestedFlingDispatcher {
    internal var scope: CoroutineScope? = null
    /**
     * The default provider reads scope at call time, so a scope set later is seen; replacing the
     * provider bypasses scope.
     */
    internal var scopeProvider: () -> CoroutineScope? = { scope }

    internal var connection: NestedScrollConnection? = null

    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        val connection = this.connection ?: return Velocity.Zero
        return connection.onPostFling(consumed, available)
    }

    suspend fun dispatchPreFling(available: Velocity): Velocity {
        val connection = this.connection ?: return Velocity.Zero
        return connection.onPreFling(available)
    }

    /**
     * Throws IllegalStateException while scopeProvider returns null.
     */
    fun requireScope(): CoroutineScope {
        return scopeProvider()
            ?: error(
                "in order to access nested coroutine scope you need to " +
                    "attach dispatcher to the `Modifier.nestedScroll` first."
            )
    }
}
