package app.sdk

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The deposit sweeper's overview (DepositSweeperOverviewFragment): the deposit sources
 * that are swept into jars and the sweep history, a new sweep, a sweep's preferences, and the
 * sweeper turned off (every sweep removed, after a confirmation) or on (a new sweep).
 */
class DepositSweeperViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val depositGroupRepository: DepositGroupRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {
    /** The picker's lists, in the order of its options. */
    enum class ListType { SWEEPS, HISTORY }

    /** A swept deposit source: its group and the sweep type its deposits come in as. */
    data class GroupSweep(val incomeGroupId: String, val groupName: String, val sweep: Sweep?) {
        data class Sweep(val sweepId: String, val iconUrl: String?, val sweepDisplayName: String?, val source: String?)
    }

    /** The confirmation sheet's texts. */
    data class Confirmation(val title: CharSequence, val message: CharSequence, val positive: CharSequence, val negative: CharSequence, val icon: Int?)

    /** The overview is drawn in the standard theme; nothing in the app picks the green one. */
    val isGreen = false

    private val summaryState = StateHolder<SweepAllocation>(viewModelScope)
    private val historyState = StateHolder<List<DepositSweeperHistoryState>>(viewModelScope)
    private val listType = MutableStateFlow(ListType.SWEEPS)

    /** Each swept group once, with the sweep type of its deposits. */
    private val sweeps: Flow<List<GroupSweep>> = summaryState.source.map { summary ->
        summary.preferences.filterIsInstance<DepositSweeperPreference.Persisted>().map { it.depositSweepGroup }.distinctBy { it.id }.map { group ->
            GroupSweep(group.id, group.name, group.sweepType?.let { GroupSweep.Sweep(it.depositSweepId, it.imageUrl, it.displayName, it.typeIdentifier) })
        }
    }

    /** The sweeper is on while a deposit source is swept. */
    val enabledState: Flow<Boolean> = sweeps.map { it.isNotEmpty() }
    val titleText: Flow<CharSequence> = sweeps.map {
        if (it.isEmpty()) getString(R.string.deposit_sweeper_overview_off) else getString(R.string.deposit_sweeper_overview_on, it.size)
    }
    val optionsEvents: Flow<List<String>> =
        flowOf(listOf(getString(R.string.deposit_sweeper_overview_sweeps), getString(R.string.deposit_sweeper_overview_history)))
    val selectedIndexEvents: Flow<Int> = listType.map { it.ordinal }
    /** Whether the sweeps are loading (their shimmer shows). */
    val groupEvents: Flow<Boolean> = summaryState.loading
    val sweepsVisible: Flow<Pair<Boolean, List<GroupSweep>?>> = combine(listType, sweeps) { type, sweeps -> (type == ListType.SWEEPS) to sweeps }
    val historyVisible: Flow<Pair<Boolean, List<DepositSweepHistoryItem>>> =
        combine(listType, historyState.source) { type, history -> (type == ListType.HISTORY) to historyItems(history) }
    val shimmerEvents: Flow<ErrorMessage> = errorMessages(summaryState.errors, R.string.deposit_sweeper_overview_error_title)

    val toggleEnabledEvents = FlowFieldUtils.createChannel<Boolean>()
    val toggleEnabledSecondaryEvents = FlowFieldUtils.createChannel<Boolean>()
    val depositSweeperTutorialEvents = FlowFieldUtils.createChannel<Unit>()
    val tutorialEvents = FlowFieldUtils.createChannel<Unit>()
    /** A new sweep is set up. */
    val sweeperEvents = FlowFieldUtils.createChannel<Unit>()
    /** A swept source's preferences are opened. */
    val navigationEvents = FlowFieldUtils.createChannel<DepositSweeperPrefRequest>()
    /** The sweeper is off: the sheet that says so. */
    val dialogEvents = FlowFieldUtils.createChannel<Unit>()
    val prefEvents = FlowFieldUtils.createChannel<InfoSheetContent>()
    /** Screens outside the app; nothing of the overview opens one yet. */
    val activityNavigationEvents = FlowFieldUtils.createChannel<Intent>()
    val loadingEvents = FlowFieldUtils.createChannel<Boolean>()
    val historyDetailsEvents = FlowFieldUtils.createChannel<HistoryDetailsNavigation>()
    val accountDetailsEvents = FlowFieldUtils.createChannel<Unit>()
    val backEvents = FlowFieldUtils.createChannel<Unit>()
    val confirmationEvents = FlowFieldUtils.createChannel<Confirmation>()

    override val screenName get() = "autopilot_for_deposits_overview"

    /** Each return to the screen loads the sweeps again once they were shown. */
    fun refresh() {
        start()
        if (summaryState.state.value != null) startLoading(true)
    }

    /** The swept sources (from the server when [force], else from the cache when there). */
    fun startLoading(force: Boolean) {
        summaryState.load(depositGroupRepository.getDepositSweepSummary(if (force) CachePolicy.NETWORK_ONLY else CachePolicy.READ_THROUGH))
    }

    /** The sweeps run on the deposits so far, newest first. */
    fun observeSweeps() {
        historyState.load(depositGroupRepository.getDepositSweepHistory(CachePolicy.NETWORK_ONLY))
    }

    fun onListTypeOptionClicked(index: Int) {
        listType.value = ListType.values()[index]
        toggleEnabledEvents.tryEmit(listType.value == ListType.SWEEPS)
        toggleEnabledSecondaryEvents.tryEmit(listType.value == ListType.HISTORY)
    }

    fun onNewSweepButtonClicked() {
        sweeperEvents.tryEmit(Unit)
    }

    /** The empty state's get-started: what the sweeper does, then a new sweep. */
    fun onGetStartedClicked() {
        prefEvents.tryEmit(InfoSheetContent(getString(R.string.deposit_sweeper_overview_info_title), getString(R.string.deposit_sweeper_overview_info_text),
            getString(R.string.deposit_sweeper_overview_info_button), "autopilot_for_deposits_get_started"))
    }

    fun onInformationConfirmed() {
        sweeperEvents.tryEmit(Unit)
    }

    fun onShowAccountDetails() {
        accountDetailsEvents.tryEmit(Unit)
    }

    fun onDepositSweepClicked(sweep: DepositSweep) {
        navigationEvents.tryEmit(DepositSweeperPrefRequest(null, sweep.sweepId, sweep.source, false, sweep.iconUrl, sweep.incomeGroupId))
    }

    fun onHistoryItemClicked(item: DepositSweepHistoryItem.HistoryListItem) {
        historyDetailsEvents.tryEmit(HistoryDetailsNavigation(item.itemId, item.transactionId))
    }

    fun onOverflowClicked() {
        depositSweeperTutorialEvents.tryEmit(Unit)
    }

    fun onViewTutorialClicked() {
        tutorialEvents.tryEmit(Unit)
    }

    fun onNavigationIconClicked() = onBackPressed()

    fun onBackPressed() {
        backEvents.tryEmit(Unit)
    }

    /** On: turning it off asks first. Off: a sweep is set up. */
    fun onEnabledSwitchClicked() {
        viewModelScope.launch {
            if (enabledState.first()) {
                confirmationEvents.tryEmit(Confirmation(getString(R.string.deposit_sweeper_overview_turn_off_title),
                    getString(R.string.deposit_sweeper_overview_turn_off_text), getString(R.string.deposit_sweeper_overview_turn_off),
                    getString(R.string.deposit_sweeper_overview_keep_on), null))
            } else {
                sweeperEvents.tryEmit(Unit)
            }
        }
    }

    /** Turning the sweeper off removes every group's sweep; the sweeper-is-off sheet follows. */
    fun onPositiveConfirmationButtonClicked() {
        viewModelScope.launch {
            loadingEvents.tryEmit(true)
            val preferences = summaryState.source.first().preferences.filterIsInstance<DepositSweeperPreference.Persisted>()
            val results = preferences.groupBy { it.depositSweepGroup.id }.values.map { group ->
                depositGroupRepository.removePreferences(group.first().depositSweepGroup, group).first { it !is Resource.Loading<*> }
            }
            loadingEvents.tryEmit(false)
            if (results.all { it is Resource.Success<*> }) dialogEvents.tryEmit(Unit)
            startLoading(true)
        }
    }

    /** The confirmation's other answer keeps the sweeper on: nothing changes. */
    fun onTurnOnAutopilotClicked() = Unit

    private fun historyItems(history: List<DepositSweeperHistoryState>): List<DepositSweepHistoryItem> =
        if (history.isEmpty()) {
            listOf(DepositSweepHistoryItem.EmptyStateItem(getString(R.string.deposit_sweeper_overview_no_history)))
        } else {
            history.map {
                DepositSweepHistoryItem.HistoryListItem(it.id, it.depositTransaction, it.request?.name.orEmpty(),
                    it.dateTime?.toLocalDate()?.let(DateFormatter::formatWeekdayAndDate).orEmpty(), it.balance.formatWithSymbol(false), it.request?.sweepType?.imageUrl)
            }
        }
}

/** A row of the overview's sweep history. */
sealed class DepositSweepHistoryItem {
    /** A swept deposit: its source, date and amount. */
    data class HistoryListItem(val itemId: String, val transactionId: String, val title: String, val date: String, val amount: CharSequence, val iconUrl: String?) :
        DepositSweepHistoryItem()

    data class EmptyStateItem(val message: String) : DepositSweepHistoryItem()
}
