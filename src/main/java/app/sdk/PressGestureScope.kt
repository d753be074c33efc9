package app.sdk

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class PressGestureScopeImpl(density: Density) : PressGestureScope, Density by density {
    private val releaseSignal = Mutex(false)
    var isDown: Boolean = false
    var isCancelled: Boolean = false

    /**
     * Suspends on releaseSignal only when neither down nor cancelled, then reports whether still
     * down.
     */
    override suspend fun tryAwaitRelease(): Boolean {
        if (!isDown && !isCancelled) {
            releaseSignal.lock(null)
            releaseSignal.unlock(null)
        }
        return isDown
    }
}
