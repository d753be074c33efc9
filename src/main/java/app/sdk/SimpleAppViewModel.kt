package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The repayment schedule step of plan creation (PnplCreateScheduleFragment): shows the repayments
 * of the plan the flow holds, and hands that plan on when Next is pressed.
 */
class SimpleAppViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    override val screenName: String? get() = "create_repayment_plan_schedule"

    @JvmField val selectedPlan = MutableStateFlow<PnplRepaymentPlan?>(null)

    /** The plan confirmed by Next. */
    @JvmField val planSelected = EventChannel<PnplRepaymentPlan>()
    val repaymentPlanFlow: Flow<PnplRepaymentPlan> = planSelected

    private val plan = selectedPlan.filterNotNull()
    val pageTitle: Flow<String> = plan.map { it.name.orEmpty() }
    val scheduleItems: Flow<List<ScheduleRow>> = plan.map { plan ->
        plan.items.map { ScheduleRow(it.id, DateFormatter.formatMonthAndDay(it.date), MoneyFormatAndFieldMath.formatWithSymbol(it.principal.add(it.fee), true).toString(), ScheduleRow.ScheduleRowTone.NEUTRAL) }
    }
    val pageSubtitle: Flow<CharSequence> = plan.map { MoneyFormatAndFieldMath.formatWithSymbol(it.amount, true) }

    /** The placeholder shows until a plan is there, and Next is enabled once it is. */
    val shimmerVisible: Flow<Boolean> = selectedPlan.map { it == null }
    val enabled: Flow<Boolean> = selectedPlan.map { it != null }

    /** Errors the schedule shows; the plan it shows is the flow's, so it loads nothing that fails. */
    val launchError = EventChannel<Exception>()

    fun onNextClick() {
        selectedPlan.value?.let { planSelected.post(it) }
    }
}
