/*
 * Turns each emitted repayment plan into a list of display rows, one row per plan entry in the
 * same order. Each row has a formatted date, a title showing amount plus fee, and an optional fee
 * subtitle. Every collection of this flow collects the source again and emits one list per plan.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PnplRepaymentPlanFlow(
  private val source: Flow<PnplRepaymentPlan>,
  private val formatter: ResourceViewModel,
) : Flow<List<DraftRepaymentListItem>> {

  override suspend fun collect(collector: FlowCollector<List<DraftRepaymentListItem>>) {
    source.collect { plan ->
      collector.emit(
        plan.items.mapIndexed { index, item ->
          val total = MoneyFormat.formatWithSymbol(item.repaymentAmount + item.repaymentFee, isPositive = true)
          val date = APP_REPAYMENT_DETAILS_DATE_FORMAT.formatMonthAndDay(item.date)

          // Entries with a positive repayment amount are numbered repayments; the rest are processing fees.
          val title: String = if (item.repaymentAmount.isPositive()) {
            // The repayment number counts every entry's index, fee-only rows included, minus the
            // paid count; for example, index 3 with paidCount 2 shows 2.
            formatter.getFormattedString(R.string.pnpl_repayment_plan_detail_repayment,
              formatter.getFormattedString(R.string.pnpl_repayment_plan_detail_repayment_count, NumberFormatter.format(index + 1 - plan.paidCount())),
              total,
            )
          } else {
            formatter.getFormattedString(R.string.pnpl_repayment_plan_detail_processing_fee, total)
          }

          // Fee-only entries already show the fee in their title, so only repayments that also
          // carry a fee get a subtitle.
          val subtitle: String? = if (item.repaymentAmount.isPositive() && item.repaymentFee.isPositive()) {
            formatter.getFormattedString(R.string.pnpl_repayment_plan_detail_repayment_fee, MoneyFormat.formatWithSymbol(item.repaymentFee, isPositive = true))
          } else {
            null
          }

          DraftRepaymentListItem(item.id, date, title, subtitle)
        }
      )
    }
  }
}
