package mdi.sdk
import coil.ImageLoader
import coil.request.ImageRequest

import android.app.Application
import android.content.ContextWrapper
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import app.sdk.CurrencyAmount
import java.math.BigDecimal
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.sdk.*
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A deposit group's sweep (DepositSweeperPreferencesFragment): the share of each deposit that goes to
 * each jar, set on sliders, never more than the whole deposit between them; saved, or the sweep removed. The
 * group is the request's income group; a sweep that is already set ([isEditing]) is saved in place, a new one is
 * created.
 */
class DepositSweeperPreferencesViewModel(
    application: Application,
    private val sweepPrefRequest: DepositSweeperPrefRequest,
    private val clock: Clock,
    private val currencyRepository: CurrencyRepository,
    private val depositGroupRepository: DepositGroupRepository,
    private val imageLoader: ImageLoader,
    logger: Logger
) : BaseViewModel(application, logger) {

    lateinit var currencyFlow: Flow<Currency>

    /** A question the screen asks before it goes on. */
    data class Confirmation(
        val title: CharSequence,
        val message: CharSequence,
        val positiveText: CharSequence,
        val negativeText: CharSequence,
        val iconRes: Int?,
    )

    val request: DepositSweeperPrefRequest get() = sweepPrefRequest

    /** A sweep that is already set is edited; else a new one is set up. */
    val isEditing: Boolean get() = sweepPrefRequest.incomeGroupId != null && sweepPrefRequest.sweepId != null

    private val groupState = StateHolder<PreferenceRequest>(viewModelScope)
    private val allocationState = StateHolder<SweepAllocation>(viewModelScope)

    /** The shares as the user sets them (percent of each deposit, one per jar), null until the saved ones load. */
    private val edited = MutableStateFlow<List<DepositSweeperPreference>?>(null)

    val isLoading: StateFlow<Boolean> = combine(groupState.loading, allocationState.loading) { group, shares -> group || shares }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isContentLoading: Flow<Boolean> = isLoading

    val titleText: Flow<String?> = flowOf(getString(if (isEditing) R.string.deposit_sweeper_edit_title else R.string.deposit_sweeper_preference_title))
    /** The title is text on this screen: no image. */
    val titleImage: Flow<Pair<android.graphics.drawable.Drawable?, Boolean>> = flowOf(null to false)
    val subTitleText: Flow<CharSequence> = groupState.source.map { getString(R.string.deposit_sweep_from_title, it.name) }
    val headerText: Flow<String?> = flowOf(getString(R.string.deposit_sweeper_preferences_header))
    val buttonText: Flow<String> = flowOf(getString(if (isEditing) R.string.deposit_sweeper_save_preferences else R.string.deposit_sweeper_next_step))

    /** The deposit: its amount, and what stays in spending after the jars' shares. */
    val depositGroupItem: Flow<DepositGroupListItem?> = combine(edited.filterNotNull(), groupState.source) { shares, group ->
        val left = (100f - shares.sumOf { percentage(it).toDouble() }.toFloat()) / 100f
        val hasAmount = group.balance.amount.signum() != 0
        DepositGroupListItem(
            if (hasAmount) group.balance.formatWithSymbol() else "", group.name, null, group.balance.multiplyByFloat(left).formatWithSymbol(), left,
            null, isEditing, hasAmount, true,
        )
    }

    /** The title, then each jar's share: other jars first, then the saving jars, then the investing ones. */
    val preferenceItems: Flow<List<DepositSweeperPreferenceItem>> = combine(edited.filterNotNull(), groupState.source) { shares, group ->
        val total = shares.sumOf { percentage(it).toDouble() }.toFloat()
        val rows = shares.sortedBy { jar(it).order }.groupBy { jar ->
            when (jar(jar)) {
                is Jar.StashJar, is Jar.RainyDayJar -> R.string.salary_sweeper_preferences_stash
                is Jar.PortfolioJar -> R.string.salary_sweeper_preferences_grow
                else -> 0
            }
        }
        buildList {
            add(DepositSweeperPreferenceItem.Header(getString(R.string.salary_sweeper_preferences_sweeping_to)))
            for (section in listOf(0, R.string.salary_sweeper_preferences_stash, R.string.salary_sweeper_preferences_grow)) {
                val sectionRows = rows[section] ?: continue
                if (section != 0) add(DepositSweeperPreferenceItem.SectionHeader(getString(section)))
                sectionRows.forEach { add(item(it, group, total)) }
            }
        }
    }

    private fun item(share: DepositSweeperPreference, group: PreferenceRequest, total: Float): DepositSweeperPreferenceItem.Preference {
        val jar = jar(share)
        val percentage = percentage(share)
        val iconRes = if (jar is Jar.BillsJar) R.drawable.ic_jar_transfer_icon_bills
            else JarEditLookup.find(jar)?.let(ImageHelper::imageResource) ?: R.drawable.ic_jar_transfer_icon_spending
        val hasAmount = group.balance.amount.signum() != 0
        return DepositSweeperPreferenceItem.Preference(
            jar.id, iconRes, false, JarEditLookup.findGoal(jar)?.percentage, jar.name,
            group.balance.multiplyByFloat(percentage / 100f).formatWithSymbol(), hasAmount,
            percentage / 100f, (100f - (total - percentage)) / 100f,
        )
    }

    /** The save button shows once the shares differ from the saved ones and sweep something. */
    val isSaveInProgress: Flow<Boolean> = combine(edited, allocationState.source) { shares, saved ->
        shares != null && shares != saved.preferences && shares.any { it is DepositSweeperPreference.Persisted || percentage(it) > 0f }
    }

    val errorEvents: Flow<ErrorMessage> = errorMessages(merge(groupState.errors, allocationState.errors), R.string.deposit_sweeper_preferences_error_title)
    /** A save or removal is running. */
    val loadingState = MutableStateFlow(false)
    /** A save that failed. */
    val inlineError = FlowFieldUtils.createChannel<Exception>()
    /** A removal that failed. */
    val errorEventsFlow = FlowFieldUtils.createChannel<Exception>()
    /** The sweep is removed. */
    val sweepCompleteEvents = FlowFieldUtils.createChannel<Unit>()
    /** The sweep is saved: the flow closes with its message. */
    val navigationEvents = FlowFieldUtils.createChannel<SweepRoute>()
    /** A new sweep's shares go on to be confirmed (the setup flow's confirm screen saves them). */
    val manageEvents = FlowFieldUtils.createChannel<Unit>()
    val closeEvents = FlowFieldUtils.createChannel<Unit>()
    val confirmationEvents = FlowFieldUtils.createChannel<Confirmation>()
    /** The manage sheet (remove the sweep). */
    val dialogEventsFlow = FlowFieldUtils.createChannel<Unit>()
    /** The removal's are-you-sure. */
    val savedEventsFlow = FlowFieldUtils.createChannel<Unit>()
    val infoEventsFlow = FlowFieldUtils.createChannel<InfoSheetContent>()

    override val screenName: String
        get() = "autopilot_for_deposits_set_new_sweep_preferences"

    fun onScreenStarted() = start()

    fun onScreenStopped() = stop()

    /** The group and its shares load once; a retry loads them again. */
    override fun onStart() {
        if (groupState.state.value == null) load()
    }

    override fun onRetryClicked() = load()

    /** A request with no group (a sweep type's, from a deposit) sets up a new sweep from the default allocation, of no amount yet. */
    private fun load() {
        val groupId = sweepPrefRequest.incomeGroupId
        groupState.load(if (groupId == null) flowOf(Resource.Success(noGroup(sweepPrefRequest, currencyRepository.getCurrency()))) else depositGroupRepository.getDepositGroup(CachePolicy.NETWORK_ONLY, groupId))
        allocationState.load(if (groupId == null) depositGroupRepository.getJarBalances(CachePolicy.NETWORK_ONLY) else depositGroupRepository.getDepositGroupDetails(CachePolicy.NETWORK_ONLY, groupId))
    }

    /** While the screen shows, each load of the saved shares is what the user edits. */
    suspend fun startObserving() {
        allocationState.source.collect { edited.value = it.preferences }
    }

    /** A jar's slider moved to [value] (0..1): its share, whole percent, up to what the other jars leave. */
    fun onSliderValueChanged(jarId: JarId, value: Float) {
        val shares = edited.value ?: return
        val others = shares.filter { jar(it).id != jarId }.sumOf { percentage(it).toDouble() }.toFloat()
        val percentage = (value * 100).roundToInt().toFloat().coerceIn(0f, 100f - others)
        edited.value = shares.map { if (jar(it).id != jarId) it else withPercentage(it, percentage) }
    }

    /** The shares follow each move of a slider; nothing waits for a drag to end. */
    fun onSlideTouchStateChanged(isTouched: Boolean) {}

    /**
     * Saves the shares into the group: the saved ones are updated, a jar's new share is created. A new sweep's
     * shares are kept in the repository and confirmed first.
     */
    fun onNextClicked() {
        val group = (groupState.state.value as? Resource.Success)?.data ?: return
        val shares = edited.value.orEmpty().filter { it is DepositSweeperPreference.Persisted || percentage(it) > 0f }
        if (shares.isEmpty() || loadingState.value) return
        if (!isEditing) {
            depositGroupRepository.saveLocalPreference(SweepAllocation(shares))
            manageEvents.tryEmit(Unit)
            return
        }
        loadingState.value = true
        viewModelScope.launch {
            val result = depositGroupRepository.updatePreference(group, group.name, group.sweepType?.depositSweepId, shares).first { it !is Resource.Loading }
            loadingState.value = false
            when (result) {
                is Resource.Success -> {
                    edited.value = null
                    navigationEvents.tryEmit(SweepRoute(getString(R.string.deposit_sweeper_confirmation_success_message)))
                }
                is Resource.Failure -> inlineError.tryEmit(result.error)
                else -> {}
            }
        }
    }

    /** Leaving with unsaved shares asks first. */
    fun onBackClicked() {
        val saved = (allocationState.state.value as? Resource.Success)?.data?.preferences
        if (edited.value != null && saved != null && edited.value != saved) {
            confirmationEvents.tryEmit(
                Confirmation(
                    getString(R.string.salary_sweeper_preferences_confirmation_unsaved_changes),
                    getString(R.string.salary_sweeper_preferences_confirmation_unsaved_changes_message),
                    getString(R.string.salary_sweeper_preferences_confirmation_discard_changes),
                    getString(R.string.salary_sweeper_preferences_confirmation_keep_editing),
                    null,
                )
            )
        } else {
            closeEvents.tryEmit(Unit)
        }
    }

    /** The unsaved shares are dropped. */
    fun onPositiveConfirmationButtonClicked() {
        closeEvents.tryEmit(Unit)
    }

    fun onManageClicked() {
        dialogEventsFlow.tryEmit(Unit)
    }

    fun onRemoveSweepClicked() {
        savedEventsFlow.tryEmit(Unit)
    }

    /** Removes the group's saved shares: no more of its deposits are swept. */
    fun onRemoveSweepConfirmedClicked() {
        val group = (groupState.state.value as? Resource.Success)?.data ?: return
        val saved = (allocationState.state.value as? Resource.Success)?.data?.preferences.orEmpty()
        loadingState.value = true
        viewModelScope.launch {
            val result = depositGroupRepository.removePreferences(group, saved).first { it !is Resource.Loading }
            loadingState.value = false
            if (result is Resource.Failure) errorEventsFlow.tryEmit(result.error) else sweepCompleteEvents.tryEmit(Unit)
        }
    }

    /** What stays in spending. */
    fun onInfoIconClicked() {
        infoEventsFlow.tryEmit(
            InfoSheetContent(
                getString(R.string.deposit_sweeper_left_to_spend_title), getString(R.string.deposit_sweeper_left_to_spend_text),
                getString(R.string.deposit_sweeper_off_info_got_it), "autopilot_for_deposits_left_to_spend",
            )
        )
    }

    private fun withPercentage(share: DepositSweeperPreference, percentage: Float): DepositSweeperPreference = when (share) {
        is DepositSweeperPreference.Persisted -> DepositSweeperPreference.Persisted(share.preferenceId, percentage, share.depositSweepGroup, share.jar)
        else -> DepositSweeperPreference.Local(jar(share), percentage)
    }
}
