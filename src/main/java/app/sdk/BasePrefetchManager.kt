/*
 * Starts, at most once per instance, a background collection that turns session state changes into
 * accounts to prefetch. Each session emission is delayed by delayDuration before it enters the
 * subclass's createPrefetchFlow. Every account that flow emits is logged and then passed to
 * prefetch, one at a time.
 */
package app.sdk

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BasePrefetchManager(
    private val sessionManager: SessionManager,
    private val logger: Logger4,
    private val delayDuration: Duration
) {
    private var initialized: Boolean = false
    /**
     * GlobalScope ties the collection to no lifecycle, so it keeps running after the caller is
     * gone.
     */
    private val scope: CoroutineScope = GlobalScope

    /**
     * The secondary constructor uses a one-second delay.
     */
    constructor(sessionManager: SessionManager, logger: Logger4) :
            this(sessionManager, logger, Duration.ofSeconds(1))

    fun initialize() {
        if (!initialized) {
            val className = this::class.java.simpleName
            scope.launch {
                sessionManager.sessionState().onEach {
                    delay(delayDuration.toMillis())
                }.createPrefetchFlow().collect {
                    logger.log(
                        LogEvent(
                            *"Prefetching: $className".run {
                                arrayOf(
                                    MessageEvent(this),
                                    ErrorEvent(this, null),
                                    NonFatalEvent(this, null),
                                )
                            },
                        ),
                    )
                    prefetch(it)
                }
            }
            // launch returns without waiting, so the flag is set right away, and any later call
            // does nothing.
            initialized = true
        }
    }

    abstract fun Flow<AccountStore>.createPrefetchFlow(): Flow<AccountStore>

    abstract suspend fun prefetch(account: AccountStore)
}
