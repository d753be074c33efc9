package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The portfolio recommendation's ready step (the screen's ReadyViewModel): next moves the flow on to its details. */
class PortfolioStrategyViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    val progress: Flow<Float> = flowOf(0.85f)

    private val closeChannel = EventChannel<Unit>()
    val closeEvents: Flow<Unit> = closeChannel

    fun onNextClicked() {
        closeChannel.tryEmit(Unit)
    }

    override val screenName: String get() = "portfolio_jar_recommendation_ready"
}
