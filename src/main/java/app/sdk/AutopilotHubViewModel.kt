package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map

import coil.ImageLoader

/**
 * The US autopilot hub (AutopilotHubFragment): its tutorial sheet until the tutorial has
 * been opened once, and the deposit sweeper's tutorial from it. The AU hub (AuAutopilotHubFragment): the saved
 * plan's rows, holdings and chart, through the invest jar's pieces (InvestJarSupport.kt).
 */
class AutopilotHubViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val depositGroupRepository: DepositGroupRepository,
    val tutorialManager: TutorialManager,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "autopilot_hub"

    /** The hub's tutorial sheet: shown until the user has opened the tutorial once. Sent from onStart, before the
     * screen's collector starts, so it waits in a channel for it. */
    private val tutorialChannel = Channel<Unit>(Channel.CONFLATED)
    val tutorialEvents: Flow<Unit> = tutorialChannel.receiveAsFlow()
    /** The deposit sweeper's tutorial, opened from the sheet. */
    val depositSweeperTutorialEvents = FlowFieldUtils.createChannel<Unit>()
    /** The deposit sweeper, opened by the view model (a tap on its row goes to the coordinator directly); nothing sends it yet. */
    val depositSweeperEvents = FlowFieldUtils.createChannel<Unit>()
    /** The statements, opened by the view model; nothing of the US hub sends it yet. */
    val onViewStatementClicked = FlowFieldUtils.createChannel<Unit>()

    override fun onStart() {
        if (tutorialManager.shouldShow(TutorialType.AUTOPILOT)) tutorialChannel.trySend(Unit)
    }

    // The AU hub: the saved plan, loaded as the screen starts.
    val state = StateHolder<AuAutoInvestPreferences>(viewModelScope)
    val analytics: Logger get() = logger
    val amountFlow = planAmount(state.source)
    val accountNameFlow = planAccountLabel(state.source)
    val scheduleFlow = planSchedule(state.source)
    val holdingsFlow = planPortfolio(state.source)
    val positionsFlow = planShares(state.source)
    val progressFlow = planUnallocated(state.source)
    val chartSegmentsFlow = planPieSegments(state.source)
    val breakdownFlow = planBreakdown(state.source)
    /** Loading with no plan yet. */
    val isEmptyFlow = state.resource.map { it is Resource.Loading && it.data == null }
    val showErrorFlow = planIsMissing(state.resource)
    val isReadyFlow = planIsSet(state.resource)
    /** The AU hub's tutorial, opened by the coordinator. */
    val mutableUiFlow = FlowFieldUtils.createChannel<TutorialType>()
    val uiFlow: Flow<TutorialType> = mutableUiFlow
    /** Asks the coordinator to refresh; nothing of the hub sends it yet. */
    val eventFlow = FlowFieldUtils.createChannel<Unit>()

    suspend fun showTutorial() = triggerStartup()

    fun onViewTutorialClicked() {
        tutorialManager.start(TutorialType.AUTOPILOT)
        depositSweeperTutorialEvents.tryEmit(Unit)
    }
}

/** The AU hub's name for its view model (AutopilotHubStartupTrigger.kt). */
typealias AuAutopilotHubViewModel = AutopilotHubViewModel

/** The AU hub's get started: its tutorial counts as seen. */
fun AuAutopilotHubFragment.finishTutorial() = viewModel.tutorialManager.start(TutorialType.AUTOPILOT_AU)
