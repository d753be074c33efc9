package app.sdk

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class PressGestureScopeImpl(density: Density) : PressGestureScope, Density by density {
    private val releaseSignal = Mutex(false)
    var isDown: Boolean = false
    var isCancelled: Boolean = false

    /**
     * Suspends on releaseSignal only while down and not cancelled, then reports whether the
     * pointer was released.
     */
    override suspend fun tryAwaitRelease(): Boolean {
        if (isDown && !isCancelled) {
            releaseSignal.lock(null)
            releaseSignal.unlock(null)
        }
        return !isDown
    }
}
