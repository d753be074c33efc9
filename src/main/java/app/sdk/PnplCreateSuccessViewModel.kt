/*
 * Backs the repayment-plan success screen by turning a single nullable plan state into
 * ready-to-show values. Each derived flow filters out nulls, so none of them emits until a plan is
 * assigned to planFlow. From there each one maps the plan to a title, a total, a list of repayment
 * rows, a gradient or an image resource, formatting strings through this view model's
 * getFormattedString. The paid-to section is separate: two nullable states are combined, so it
 * updates whenever either one is set.
 */
package app.sdk

import android.app.Application
import android.graphics.drawable.GradientDrawable
import com.minolia.douughapp.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class PnplCreateSuccessViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {
    override val screenName get() = "create_repayment_plan_success"

    /**
     * Starts as null, so collectors of the flows below wait until a plan is assigned here.
     */
    val planFlow: MutableStateFlow<PnplRepaymentPlan?> = MutableStateFlow(null)
    val backgroundColorFlow = BackgroundColorFlow(planFlow.filterNotNull())
    val repaymentCountFlow = RepaymentCountFlow(planFlow.filterNotNull())
    val titleFlow = TitleFlow(planFlow.filterNotNull(), this)
    val totalFlow = TotalFlow(planFlow.filterNotNull(), this)
    val repaymentDetailsFlow = RepaymentDetailsFlow(planFlow.filterNotNull(), this)

    val paidToSummaryFlow = MutableStateFlow<AccountItem?>(null)
    val paidToDetailFlow = MutableStateFlow<BankContact?>(null)
    /**
     * True as soon as either the summary or the detail has been set.
     */
    val showPaidTo = paidToSummaryFlow.combine(paidToDetailFlow) { s, d -> s != null || d != null}
    val paidTo = paidToSummaryFlow.combine(paidToDetailFlow) { s, d ->
        when {
            // The summary takes priority, so the BSB and account-number pair is shown only when no
            // summary exists.
            s != null -> s.name
            d != null -> "${d.bsbNumber}\n${d.accountNumber}"
            else -> null
        }
    }

    private val emptyState = FlowFieldUtils.createChannel<Unit>()
    /**
     * Exposes the same channel under the EventChannel type so callers see only that interface.
     */
    val currentState: EventChannel<Unit> = emptyState

    /**
     * Cold flow: each collector re-collects the source and recomputes the title for every emitted
     * plan.
     */
    class TitleFlow(private val source: Flow<PnplRepaymentPlan>, val viewModel: PnplCreateSuccessViewModel) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { plan ->
                val amount = plan.amount.formatWithSymbol(false)
                val title = viewModel.getFormattedString(R.string.pnpl_create_success_title, amount)
                collector.emit(title)
            }
        }
    }

    class TotalFlow(private val source: Flow<PnplRepaymentPlan>, private val viewModel: PnplCreateSuccessViewModel) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { plan ->
                val total = plan.amount.add(plan.fee).formatWithSymbol(false)
                val totalTitle = viewModel.getFormattedString(R.string.pnpl_create_schedule_total, total)
                collector.emit(totalTitle)
            }
        }
    }

    class RepaymentDetailsFlow(private val source: Flow<PnplRepaymentPlan>, val viewModel: PnplCreateSuccessViewModel) : Flow<List<DraftRepaymentListItem>> {
        override suspend fun collect(collector: FlowCollector<List<DraftRepaymentListItem>>) {
            source.collect { plan ->
                val repaymentCount = plan.items.count { !it.principal.isPositive() }
                val repayments = plan.items.mapIndexed { index, r ->
                    val amount = r.principal.add(r.fee).formatWithSymbol(true)
                    val month = DateFormatter.formatMonthAndDay(r.date)

                    val amountLabel = if (r.principal.isPositive()) {
                        // Numbers repayments from one after the leading fee items: for items [fee,
                        // repayment, repayment], repaymentCount is 1, so indexes 1 and 2 are
                        // labelled 1 and 2.
                        viewModel.getFormattedString(R.string.pnpl_repayment_plan_detail_repayment, viewModel.getFormattedString(R.string.pnpl_repayment_plan_detail_repayment_count, NumberFormatter.format(index + 1 - repaymentCount)), amount)
                    } else {
                        viewModel.getFormattedString(R.string.pnpl_repayment_plan_detail_processing_fee, amount)
                    }

                    // A fee line appears only for a real repayment that also carries a positive
                    // fee.
                    val feeLabel = if (r.principal.isPositive() && r.fee.isPositive()) {
                        viewModel.getFormattedString(R.string.pnpl_repayment_plan_detail_repayment_fee, r.fee.formatWithSymbol(true))
                    } else {
                        null
                    }
                    DraftRepaymentListItem(r.id, "$month", amountLabel, feeLabel)
                }

                collector.emit(repayments)
            }
        }
    }

    class BackgroundColorFlow(
        private val source: Flow<PnplRepaymentPlan>
    ) : Flow<GradientDrawable?> {
        override suspend fun collect(collector: FlowCollector<GradientDrawable?>) {
            source.collect { plan ->
                val icon = plan.image
                collector.emit(ImageHelper.gradientForImage(icon))
            }
        }
    }

    class RepaymentCountFlow(
        private val source: Flow<PnplRepaymentPlan>
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect { plan ->
                val icon = plan.image
                // Emits the resource id that ImageHelper.imageResourceFor returns for the plan
                // image.
                collector.emit(ImageHelper.imageResourceFor(icon))
            }
        }
    }

}
