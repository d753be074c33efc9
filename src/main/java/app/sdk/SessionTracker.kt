package app.sdk

import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import app.sdk.urb
import app.sdk.vrb
import app.sdk.wq1

object SessionTracker {

    @Volatile
    @JvmField
    var initialized = false

    @JvmField
    val sharedStore = vrb()

    @JvmField
    val firstRun = AtomicBoolean(true)

    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    var sessionStore: urb? = null

    /**
     * Unique session ID.
     */
    @JvmField
    var sessionId: String? = null

    @JvmField
    var sensorManager: SensorManager? = null

    /**
     * Returns the session ID, creating it on first use.
     *
     * @return Unique session id, or null if it could not be provided
     */
    @JvmStatic
    val currentSessionId: String?
        get() {
            // While wq1.b reports this class, null is returned and no ID is created.
            if (wq1.b(SessionTracker::class.java)) {
                return null
            }
            try {
                // The ID is created once and then reused by every later call until sessionId is
                // cleared.
                synchronized(this) {
                    if (sessionId == null) {
                        sessionId = UUID.randomUUID().toString()
                    }
                    return sessionId
                }
            } catch (th: Throwable) {
                wq1.a(SessionTracker::class.java, th)
                return null
            }
        }
}
