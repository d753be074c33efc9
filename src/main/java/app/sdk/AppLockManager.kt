package app.sdk

import java.time.Duration
import java.time.Instant

/** The app lock: its code, the timeout after which it locks, and the failed tries left (SharedPrefsAppLockStore). */
interface AppLockManager {
    var timeout: Duration
    val lockStartTime: Instant?
    val remainingAttempts: Int

    fun setCode(code: String)

    fun recordFailedAttempt()

    fun hasCode(): Boolean

    /** Whether the user has set an app lock. */
    fun isEnabled(): Boolean = hasCode()

    fun verifyCode(code: String): Boolean

    fun resetAttempts()
}
