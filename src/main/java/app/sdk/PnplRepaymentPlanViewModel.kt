/*
 * Turns one repayment plan, loaded by id from the repository into a state holder, into
 * display-ready flows for a details screen. onStart feeds the repository's flow into state, and
 * uiState exposes it as a StateFlow. Every per-field flow is derived from uiState's non-null
 * values, so none of them emits until a plan arrives. Feature flags are read once, at
 * construction, to pick labels and toggles. User actions go out as events through two channels or
 * through the coordinator's mutable state.
 */
package app.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PnplRepaymentPlanViewModel(
    application: Application,
    val repository: PnplRepository,
    val repaymentPlanId: String,
    featureFlagManager: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /**
     * Runs its load in viewModelScope; its source is what uiState mirrors.
     */
    val state = StateHolder<PnplRepaymentPlan>(viewModelScope)

    /**
     * Starts as null and stays null until state.source produces a plan.
     */
    val uiState: StateFlow<PnplRepaymentPlan?> = FlowBuilders.stateIn(state.source, viewModelScope)

    /**
     * Drops the initial null, so each mapped flow below only ever sees a loaded plan.
     */
    private val uiFlow = uiState.filterNotNull()

    val drawableFlow = uiFlow.map { plan ->
        ImageHelper.gradientForImage(plan.image)
    }

    val durationFlow = uiFlow.map { plan ->
        ImageHelper.imageResourceFor(plan.image)
    }

    val noteFlow = uiFlow.map { plan ->
        plan.name.orEmpty()
    }

    /**
     * Emits null when the plan has no transfer date, rather than skipping the emission.
     */
    val initiatedDateFlow = uiFlow.map { plan ->
        plan.transferDate?.let { date ->
            getFormattedString(
                R.string.pnpl_repayment_plan_initiated,
                DateFormatter.formatDate(getApplication<Application>(), date, false),
            )
        }
    }

    // Sums fall back to zero in the plan's currency when no item matches
    val totalPaidFlow = uiFlow.map { plan ->
        (plan.items.filter { it.isPaid }.map { it.principal.add(it.fee) }
            .reduceOrNull { total, amount -> total.add(amount) }
            ?: CurrencyAmount(plan.amount.currency, BigDecimal.ZERO)) formatWithSymbol true
    }

    /**
     * Counts only items that are neither paid nor canceled. For example, items paid 10+1, open
     * 20+2 and canceled 5+0 give 22. With no such item, it falls back to zero in the plan's
     * currency.
     */
    val outstandingFlow = uiFlow.map { plan ->
        (plan.items.filter { !it.isPaid && !it.isCanceled }.map {
            it.principal.add(it.fee)
        }.reduceOrNull { total, amount -> total.add(amount) }
            ?: CurrencyAmount(plan.amount.currency, BigDecimal.ZERO)) formatWithSymbol true
    }

    val totalAmountFlow = uiFlow.map { plan ->
        plan.amount formatWithSymbol true
    }

    /**
     * Sums principal plus fee of every non-canceled item with a positive principal, paid or not,
     * and formats the result with false rather than true.
     */
    val overdueAmountFlow = uiFlow.map { plan ->
        (plan.items.filter { it.principal.isPositive && !it.isCanceled }.map {
            it.principal.add(it.fee)
        }.reduceOrNull { total, amount -> total.add(amount) }
            ?: CurrencyAmount(plan.amount.currency, BigDecimal.ZERO)) formatWithSymbol false
    }

    val feesFlow = uiFlow.map { plan ->
        plan.fee formatWithSymbol false
    }

    /**
     * The flag is read once, when the view model is built, so the label stays fixed for the view
     * model's lifetime even if the flag changes later.
     */
    val actionLabel = flowOf(
        getStringRes(
            if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SNOOZE_SPOT_ENABLED)) {
                R.string.pnpl_repayment_plan_repay
            } else {
                R.string.pnpl_repayment_plan_make_payment
            }
        )
    )

    val notCompletedFlow = uiFlow.map { !it.isClosed }

    /**
     * With the flag off this is a constant false; with it on, it follows whether the plan is still
     * open, like notCompletedFlow.
     */
    val snoozeFlag = if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SNOOZE_SPOT_ENABLED)) {
        uiFlow.map { !it.isClosed }
    } else flowOf(false)

    /**
     * Each row's label is picked by first match: paid, then overdue, then canceled, then last
     * position. So a last item that is overdue reads as overdue, not final.
     */
    val scheduleItemsFlow = uiFlow.map { plan: PnplRepaymentPlan ->
        plan.items.mapIndexed { index, item: RepaymentItem ->
            ScheduleRow(
                id = item.id,
                dueDate = DateFormatter.formatMonthAndDay(item.date),
                message = getFormattedString(
                    R.string.pnpl_repayment_plan_detail_repayment,
                    *arrayOf(
                        (item.principal.add(item.fee)) formatWithSymbol true,
                        getStringRes(
                            when {
                                item.isPaid -> R.string.pnpl_repayment_plan_detail_repayment_paid
                                item.overdue -> R.string.pnpl_repayment_plan_detail_repayment_overdue
                                item.isCanceled -> R.string.pnpl_repayment_plan_detail_repayment_canceled
                                index == plan.items.lastIndex -> R.string.pnpl_repayment_plan_detail_repayment_final
                                else -> R.string.pnpl_repayment_plan_detail_repayment_scheduled
                            }
                        ),
                    )
                ),
                tone = when {
                    item.isPaid -> ScheduleRow.ScheduleRowTone.GREEN
                    item.overdue -> ScheduleRow.ScheduleRowTone.RED
                    else -> ScheduleRow.ScheduleRowTone.NEUTRAL
                },
            )
        }
    }

    /**
     * Inverted: this is true when the upfront flag is off.
     */
    val upfrontFlag = flowOf(!featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED))

    val loadingState = MutableStateFlow(false)

    val refreshTriggerFlow = EventChannel<Unit>()

    /**
     * Refers to the same object as refreshTriggerFlow, so emitting on either reaches the same
     * collectors.
     */
    val refreshEvents = refreshTriggerFlow

    val dismissTriggerFlow = EventChannel<ImageOption>()

    val dismissEvents = dismissTriggerFlow

    override val screenName: String get() = "pnpl_repayment_plan"

    /** Each start reads the plan again. */
    override fun onStart() {
        // The cast is unchecked because the generic type is erased, so a mismatched payload would
        // only fail later, where a plan is read.
        @Suppress("UNCHECKED_CAST")
        state.load(repository.fetchFeed(CachePolicy.READ_THROUGH, repaymentPlanId) as Flow<Resource<PnplRepaymentPlan>>)
    }

    /** The menu asks the plan details flow for its edit sheet on the plan's picture (through [dismissTriggerFlow]). */
    fun onMenuClicked() {
        // Does nothing until a plan has loaded, because uiState is still null.
        uiState.value?.let { dismissTriggerFlow.tryEmit(IconTypeSettings.typeFromName(ImageOption.MONEY, it.image)) }
    }

    /** Snooze asks the plan details flow for its snooze screen (through [refreshTriggerFlow]). */
    fun handleSnooze(context: Context) {
        refreshTriggerFlow.tryEmit(Unit)
    }

    /** Make a payment opens the flow's manual repayment screen. */
    fun handleMakePayment(activity: Activity, coordinator: PnplDetailsCoordinator) {
        coordinator.mutableState.tryEmit(RepaymentPlanViewModel.ScreenEvent.Closed.INSTANCE)
    }
}

/** The plan as the details screen loads it. */
@Suppress("UNCHECKED_CAST")
fun PnplRepository.load(policy: CachePolicy, repaymentPlanId: String) =
    fetchFeed(policy, repaymentPlanId) as Flow<Resource<PnplRepaymentPlan>>

/** Publishes the states of [source] (a new bind replaces the one running). */
fun <T> StateHolder<T>.bind(source: Flow<Resource<T>>) = load(source)

/** The snooze screen's name for [StateHolder.load]. */
fun <T> StateHolder<T>.collectFrom(source: Flow<Resource<T>>) = load(source)
