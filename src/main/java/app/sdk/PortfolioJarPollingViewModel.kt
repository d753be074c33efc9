package app.sdk

import android.app.Application
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn

/**
 * Polls the user's profile at a regular interval until the maximum
 * poll count from the remote config is reached.
 */
internal class PortfolioJarPollingViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val remoteConfigManager: RemoteConfigManager,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val loaderKey: String
        get() = "portfolio_jar_verification_loader"

    val resultState: StateHolder<ProfileStatus> =
        StateHolder(ViewModelScopeProvider.getViewModelScope(this))

    private val _pollTimeout: EventChannel = FlowFieldUtils.createChannel()
    val pollTimeout: EventChannel = _pollTimeout

    private val _jarStatus: EventChannel =
        FlowFieldUtils.createChannel()
    val jarStatus: EventChannel = _jarStatus

    private var pollingJob: Job? = null

    override fun onStart() {
        super.onStart()
        // Cancel any earlier loop so repeated starts never run two polls at once.
        pollingJob?.cancel()

        pollingJob = channelFlow<Unit> {
            val configKey = RemoteConfigKey.PORTFOLIO_JAR_URLS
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
                _pollTimeout.sendUnit()
            }
        }.launchIn(ViewModelScopeProvider.getViewModelScope(this))
    }

    override fun onStop() {
        // Cancelling here stops the loop, so no timeout is sent while stopped.
        pollingJob?.cancel()
        super.onStop()
    }
}
