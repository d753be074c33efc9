package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import java.math.BigDecimal

class DepositSweeperPreferencesViewModel(
    application: Application,
    val sweepPrefRequest: DepositSweeperPrefRequest,
    private val currencyRepository: CurrencyRepository,
    private val depositGroupRepository: DepositGroupRepository,
    private val imageLoader: ImageLoader,
    logger: Logger
) : BaseViewModel(application, logger) {
    lateinit var currencyFlow: Flow<Currency>

    override val screenName: String get() =
        "autopilot_for_deposits_set_new_sweep_preferences"

    // The confirm screen (DepositSweeperPreferencesConfirmFragment) of a new sweep: the shares set on the
    // preferences screen, kept in the repository until confirmed (fetchAll), over the request's income group;
    // its button saves them, and the flow goes on to its success.

    private val groupState = StateHolder<PreferenceRequest>(viewModelScope)
    private val preferencesState = StateHolder<SweepAllocation>(viewModelScope)

    /** The shares to confirm. */
    val sweepPrefFlow: Flow<SweepAllocation> = preferencesState.source

    /** The shares the screen shows (SweepPrefCollector sets them from [sweepPrefFlow]). */
    val sweepSelectionState = MutableStateFlow<SweepAllocation?>(null)

    val isLoading: Flow<Boolean> = combine(groupState.loading, preferencesState.loading) { group, shares -> group || shares }

    val inlineErrorMessage: Flow<ErrorMessage> =
        errorMessages(merge(groupState.errors, preferencesState.errors), R.string.deposit_sweeper_preferences_error_title)

    val titleFlow: Flow<String?> = flowOf(getString(R.string.deposit_sweeper_preference_title))

    val subTitleText: Flow<CharSequence> = groupState.source.map { getString(R.string.deposit_sweep_from_title, it.name) }

    /** Where each deposit goes: spending and each jar with a share. */
    val summaryFlow: Flow<CharSequence> = sweepSelectionState.filterNotNull().map { allocation ->
        val count = allocation.preferences.count { percentage(it) > 0f } + 1
        getString(R.string.deposit_sweeper_sweep_to) + " " +
            context.resources.getQuantityString(R.plurals.deposit_sweeper_selected_count_of_jars, count, count)
    }

    /** What stays in spending, then each jar's share of the deposit. */
    val preferenceItems: Flow<List<DepositSweeperConfirmPreferenceItem>> =
        combine(groupState.source, sweepSelectionState.filterNotNull()) { group, allocation ->
            val shares = allocation.preferences.filter { percentage(it) > 0f }
            val left = (100f - shares.sumOf { percentage(it).toDouble() }.toFloat()) / 100f
            val spending = group.balance.multiplyByFloat(left)
            val hasAmount = group.balance.amount.signum() != 0
            buildList {
                add(DepositSweeperConfirmPreferenceItem.Header(getString(R.string.deposit_sweeper_sweeping_preference)))
                add(
                    DepositSweeperConfirmPreferenceItem.Preference(
                        getString(R.string.withdraw_spending_account_display_name), if (hasAmount) spending.formatWithSymbol() else "", spending.amount,
                        left, R.drawable.ic_jar_transfer_icon_spending, false,
                    )
                )
                shares.forEach { share ->
                    val jar = jar(share)
                    val amount = group.balance.multiplyByFloat(percentage(share) / 100f)
                    val iconRes = if (jar is Jar.BillsJar) R.drawable.ic_jar_transfer_icon_bills
                        else JarEditLookup.find(jar)?.let(ImageHelper::imageResource) ?: R.drawable.ic_jar_transfer_icon_spending
                    add(DepositSweeperConfirmPreferenceItem.Preference(jar.name, if (hasAmount) amount.formatWithSymbol() else "", amount.amount, percentage(share) / 100f, iconRes, true))
                }
            }
        }

    val isSaveButtonVisible: Flow<Boolean> = combine(groupState.source, sweepSelectionState.filterNotNull()) { _, _ -> true }

    /** The save is running (the button's spinner). */
    val sweepSelectionFlow = MutableStateFlow(false)

    /** A save that failed. */
    val saveStatus = FlowFieldUtils.createChannel<Exception>()

    /** The saves of the confirmed shares. */
    class PreferenceSource(val updatePreference: Flow<SweepAllocation>)

    private val saved = FlowFieldUtils.createChannel<SweepAllocation>()
    val preferenceSource = PreferenceSource(saved)

    /** The shares are saved (PreferenceUpdateCollector): the flow goes on with the request. */
    val requestConfirmedEvent = FlowFieldUtils.createChannel<DepositSweeperPrefRequest>()
    val pendingErrorFlowAlias: Flow<DepositSweeperPrefRequest> = requestConfirmedEvent

    /** Back or close: the screen leaves, back to the shares. */
    val closeRequests = FlowFieldUtils.createChannel<Unit>()
    val eventFlowAlias: Flow<Unit> = closeRequests

    /** The group and the shares to confirm load on each start. */
    override fun onStart() {
        val groupId = sweepPrefRequest.incomeGroupId
        groupState.load(if (groupId == null) flowOf(Resource.Success(noGroup(sweepPrefRequest, currencyRepository.getCurrency()))) else depositGroupRepository.getDepositGroup(CachePolicy.CACHE_IF_PRESENT, groupId))
        preferencesState.load(depositGroupRepository.fetchAll(CachePolicy.CACHE_IF_PRESENT))
    }

    fun onCloseClick() {
        closeRequests.post(Unit)
    }

    /** Saves the shares into the group; the kept shares are dropped once saved. */
    fun onCTAButtonClick() {
        val group = (groupState.state.value as? Resource.Success)?.data ?: return
        val shares = sweepSelectionState.value?.preferences?.filter { it is DepositSweeperPreference.Persisted || percentage(it) > 0f }
        if (shares.isNullOrEmpty() || sweepSelectionFlow.value) return
        sweepSelectionFlow.value = true
        viewModelScope.launch {
            // With no group, the repository saves into the user's group of the request's sweep type, made when there is none.
            val result = depositGroupRepository.updatePreference(group.takeIf { sweepPrefRequest.incomeGroupId != null }, group.name, group.sweepType?.depositSweepId ?: sweepPrefRequest.sweepId, shares).first { it !is Resource.Loading }
            sweepSelectionFlow.value = false
            when (result) {
                is Resource.Success -> {
                    // A detected group not yet set up is now swept: it becomes an income group (home no longer offers it).
                    if (group.sweepType == null && sweepPrefRequest.incomeGroupId != null) depositGroupRepository.updateDepositGroup(group.id, group.name, "income", null, null, null).first { it !is Resource.Loading<*> }
                    depositGroupRepository.clearLocalPreference()
                    saved.post(result.data)
                }
                is Resource.Failure -> saveStatus.post(result.error)
                else -> {}
            }
        }
    }
}

/** A request's group when it names none (a sweep type's, from a deposit): the type's name, no amount yet; the save makes the group. */
fun noGroup(request: DepositSweeperPrefRequest, currency: Currency) = PreferenceRequest("", request.sweepType.orEmpty(), CurrencyAmount.zero(currency), null)

/** The jar a share of the sweep goes to (a share set here or a saved one), and its percentage below. */
fun jar(share: DepositSweeperPreference): Jar = when (share) {
    is DepositSweeperPreference.Local -> share.jar
    is DepositSweeperPreference.Persisted -> share.jar
    else -> error("Unknown preference $share")
}

fun percentage(share: DepositSweeperPreference): Float = when (share) {
    is DepositSweeperPreference.Local -> share.percentage
    is DepositSweeperPreference.Persisted -> share.percentage
    else -> 0f
}

