package app.sdk

import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The plan-creation confirmation's flows (CreateRepaymentPlanConfirmViewModel), each read from the plan being confirmed.

/** The plan's picture. */
class PlanDescriptionFlow(source: Flow<PnplRepaymentPlan>) : Flow<Int> by source.map({ ImageHelper.imageResourceFor(it.image) })

/** The background gradient of the plan's picture. */
class PlanScheduleFlow(source: Flow<PnplRepaymentPlan>, viewModel: CreateRepaymentPlanConfirmViewModel) :
    Flow<Drawable> by source.map({ ImageHelper.gradientForImage(it.image) })

/** The amount the plan pays out. */
class PlanFrequencyFlow(source: Flow<PnplRepaymentPlan>) :
    Flow<CharSequence> by source.map({ MoneyFormatAndFieldMath.formatWithSymbol(it.amount, true) })

/** The name given to the plan. */
class PlanPaidToFlow(source: Flow<PnplRepaymentPlan>) : Flow<String> by source.map({ it.name.orEmpty() })

/** The plan's repayments: each one's date and what it pays (with its fee). */
class PlanNavigationFlow(source: Flow<PnplRepaymentPlan>, viewModel: CreateRepaymentPlanConfirmViewModel) :
    Flow<List<ScheduleRow>> by source.map({ plan ->
        plan.items.map {
            ScheduleRow(it.id, DateFormatter.formatMonthAndDay(it.date),
                MoneyFormatAndFieldMath.formatWithSymbol(it.principal.add(it.fee), true).toString(), ScheduleRow.ScheduleRowTone.NEUTRAL)
        }
    })

/** True once each of [flows] holds a value: confirm is enabled when the plan, the jar and where it goes are known. */
class CombinedReadyFlow(flows: Array<Flow<*>>) :
    Flow<Boolean> by combine(flows.map { it }, { values: Array<Any?> -> values.all { it != null } })

/** Where the plan is paid to: the account's name, or the contact's. */
class PaidToCombineLambda(destination: Flow<Any?>) : Flow<String> by destination.filterNotNull().map({
    (it as? AccountItem)?.name ?: (it as BankContact).contactName
})

/** The terms text, with its link to the terms and conditions. */
class TermsTextInitializer(viewModel: CreateRepaymentPlanConfirmViewModel) : Flow<CharSequence> by flow({
    val link = browserLinkText(viewModel.currentContext as ContextWrapper, viewModel.getStringRes(R.string.douughpay_repayment_terms),
        "https://terms.example/spot-terms-and-conditions")
    emit(TextUtils.expandTemplate(viewModel.getStringRes(R.string.douughpay_repayment_terms_template), link))
})

/** Builds the confirmation's view model; the repositories and flags are the session's. */
object CreateRepaymentPlanConfirmViewModelDefinition : (Scope, ParametersHolder) -> CreateRepaymentPlanConfirmViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateRepaymentPlanConfirmViewModel {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return CreateRepaymentPlanConfirmViewModel(scope.get(), session.get(), session.get(), scope.get<Logger4>(), session.get())
    }
}

/** Builds the plan-creation success screen's view model. */
object PnplCreateSuccessViewModelDefinition : (Scope, ParametersHolder) -> PnplCreateSuccessViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PnplCreateSuccessViewModel(scope.get(), scope.get<Logger4>())
}

/** The success screen's schedule: the plan's repayments, as the plan screen lists them. */
typealias RepaymentDetailsAdapter = RepaymentItemsAdapter

@JvmName("setDraftItems")
fun RepaymentItemsAdapter.setItems(rows: List<DraftRepaymentListItem>) {
    items.clear()
    rows.mapTo(items) { RepaymentListItem(it.id, it.date?.toString(), it.description?.toString(), it.feeDescription?.toString()) }
    notifyDataSetChanged()
}
