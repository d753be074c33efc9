package app.sdk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.time.Clock
import java.time.Duration
import java.time.Instant

/**
 * The signed-in user's session while the app runs: once started, it locks the session
 * (SessionManager.lock) when the app comes back to the foreground after the app lock's timeout, if
 * the user has set an app lock.
 */
class AccountSession(
    private val sessionManager: SessionManager,
    private val appLockManager: () -> AppLockManager,
    private val clock: () -> Clock,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {
    private var backgroundedAt: Instant? = null

    fun start() {
        lifecycle.addObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        backgroundedAt = clock().instant()
    }

    override fun onResume(owner: LifecycleOwner) {
        val since = backgroundedAt ?: return
        backgroundedAt = null
        val session = sessionManager.currentSession() as? UserSession ?: return
        val lock = appLockManager()
        if (session.hasSetAppLock && lock.hasCode() && Duration.between(since, clock().instant()) >= lock.timeout) {
            sessionManager.lock()
        }
    }
}
