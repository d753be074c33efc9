package app.sdk

import android.app.Application
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Polls the user's profile at a regular interval until the maximum
 * poll count from the remote config is reached.
 */
internal class PortfolioJarPollingViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val remoteConfigManager: ItemSource,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "portfolio_jar_verification_loader"

    val resultState: StateHolder<ProfileStatus> =
        StateHolder(ViewModelScopeProvider.getViewModelScope(this))

    /** The profile failed its checks or was still not checked after the last poll. */
    private val _pollTimeout: EventChannel<Unit> = FlowFieldUtils.createChannel()
    val pollTimeout: EventChannel<Unit> = _pollTimeout
    val pollTimeoutSignal: EventChannel<Unit> get() = _pollTimeout

    /** The profile passed: the jar can be created. */
    private val _jarStatus: EventChannel<Unit> =
        FlowFieldUtils.createChannel()
    val jarStatus: EventChannel<Unit> = _jarStatus
    val jarStatusSignal: EventChannel<Unit> get() = _jarStatus

    private var pollingJob: Job? = null
    private var statusJob: Job? = null

    init {
        statusJob = ViewModelScopeProvider.getViewModelScope(this).launch {
            PortfolioPollingCollector(resultState.source, this@PortfolioJarPollingViewModel).collectStatus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Cancel any earlier loop so repeated starts never run two polls at once.
        pollingJob?.cancel()

        // Started on the main thread's next turn, so the screen that starts it listens before the first
        // outcome (with no attempts configured, the timeout) is sent.
        pollingJob = channelFlow<Unit> {
            // A count of zero or less runs no requests and goes straight to the timeout event.
            val maxPollCount = remoteConfigManager.getCount()

            repeat(maxPollCount) { pollCount ->
                if (!isClosedForSend) {
                    resultState.load(userRepository.observeRewards(CachePolicy.NETWORK_ONLY))
                    // The delay follows each load, so the timeout comes one interval after the
                    // last request, roughly count × POLL_INTERVAL_MS in all.
                    delay(POLL_INTERVAL_MS)
                }
            }

            // Polling timed out
            if (!isClosedForSend) {
                logger.log(
                    Event.EventFactory.ofEvents(
                        Event.EventFactory.plainEvent("maximum_poll_count_reached"),
                        Event.EventFactory.errorEvent("maximum_poll_count_reached")
                    )
                )

                // Sent only after all polls have run while the channel is still open.
                _pollTimeout.tryEmit(Unit)
            }
        }.flowOn(Dispatchers.Main).launchIn(ViewModelScopeProvider.getViewModelScope(this))
    }

    override fun onStop() {
        // Cancelling here stops the loop, so no timeout is sent while stopped.
        pollingJob?.cancel()
        super.onStop()
    }

    companion object {
        /** Time between two reads of the profile's status. */
        const val POLL_INTERVAL_MS = 3_000L
    }
}
