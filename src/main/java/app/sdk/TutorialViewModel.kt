package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The deposit sweeper / round-ups tutorial's pager (DepositSweeperTutorialFragment). With round-ups off it
 * is the deposit sweeper's tutorial (older layout); with them on the round-ups page joins it (newer layout). Its end
 * returns to the screen that opened it (the sweeper's overview, the autopilot hub), or else opens the feature the
 * SweeperTutorial deeplink asked for: the deposit sweeper, or the round-ups' tutorial screen.
 */
class TutorialViewModel(
    application: Application,
    @JvmField val fromDiscoverAutoPilot: Boolean,
    @JvmField val fromAutoPilotHub: Boolean,
    @JvmField val featureFlags: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    @JvmField val isDepositSweeper: Boolean = !featureFlags.isFlagEnabled(FeatureFlag.IS_ROUND_UPS_ENABLED)
    @JvmField val useNewLayout: Boolean = !isDepositSweeper

    val analytics: Logger get() = logger

    /** Set by the screen while the last page is selected; its ticker runs as long as it stays set. */
    @Volatile var isOnLastPage = false

    val closeEvents = FlowFieldUtils.createChannel<Unit>()
    val showDepositEvents = FlowFieldUtils.createChannel<Unit>()
    val navigateEvents = FlowFieldUtils.createChannel<Unit>()
    val autoAdvance = FlowFieldUtils.createChannel<Unit>()

    val items: Flow<List<SweeperPage>> = flow {
        val welcome = SweeperPage.WelcomePage(
            getString(R.string.tutorials_deposit_sweeper_welcome_title),
            getString(if (useNewLayout) R.string.tutorials_round_ups_welcome_message else R.string.tutorials_deposit_sweeper_welcome_message),
            PageMode.Secondary,
            getString(R.string.tutorials_deposit_sweeper_welcome_subtitle),
        )
        val deposits = SweeperPage.DepositSweeperPage(
            R.raw.ap_deposits_bottom,
            getString(R.string.tutorials_deposit_sweeper_deposits_title),
            getString(R.string.tutorials_deposit_sweeper_deposits_message),
            getString(R.string.tutorials_deposit_sweeper_deposits_note),
            true,
            PageMode.Primary,
        )
        val roundUps = SweeperPage.RoundupsPage(
            getString(R.string.tutorials_round_ups_title),
            getString(R.string.tutorials_round_ups_message),
            getString(R.string.tutorials_round_ups_note),
            PageMode.Primary,
        )
        val final = SweeperPage.FinalPage(
            getString(R.string.tutorials_deposit_sweeper_final_title),
            getString(if (isDepositSweeper) R.string.tutorials_deposit_sweeper_final_message else R.string.tutorials_round_ups_final_message),
            PageMode.Secondary,
            getString(R.string.tutorials_deposit_sweeper_welcome_subtitle),
        )
        emit(if (isDepositSweeper) listOf(welcome, deposits, final) else listOf(welcome, deposits, roundUps, final))
    }

    /** The close icon, the back press and the last page's done button end the tutorial. */
    fun onCloseClicked() {
        when {
            fromDiscoverAutoPilot || fromAutoPilotHub -> closeEvents.tryEmit(Unit)
            isDepositSweeper -> showDepositEvents.tryEmit(Unit)
            else -> navigateEvents.tryEmit(Unit)
        }
    }

    fun onScrollToContinueClicked() {
        autoAdvance.tryEmit(Unit)
    }

    /** Each second on the last page: once it has been shown for more than 5 seconds the tutorial ends by itself. */
    fun onLastPageTick(shownAt: LocalDateTime) {
        if (isOnLastPage && LocalDateTime.now() > shownAt.plusSeconds(5)) {
            isOnLastPage = false
            onCloseClicked()
        }
    }
}
