package app.sdk

import java.time.Duration

/** The HTTP client's connect, read, write and call timeout. */
object TimeoutDefaults {
    @JvmField
    val DEFAULT_TIMEOUT: Duration = Duration.ofSeconds(30)
}
