/*
 * Turns each repayment plan from the source into one display string by adding the amount and fee,
 * formatting the total, and placing it in a string resource fetched through the view model.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleTotalFlow(
    private val source: Flow<PnplRepaymentPlan>,
    private val transform: CreateRepaymentPlanConfirmViewModel,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ScheduleTotalCollector(collector, transform))
    }

    private class ScheduleTotalCollector(
        private val collector: FlowCollector<String>,
        private val transform: CreateRepaymentPlanConfirmViewModel,
    ) : FlowCollector<PnplRepaymentPlan> {

        override suspend fun emit(value: PnplRepaymentPlan) {
            // The total includes the fee, so a plan of 100 with a fee of 5 shows 105.
            val total = value.amount.add(value.fee)
            val result = transform.getString(
                R.string.pnpl_create_schedule_total,
                total.formatWithSymbol(false),
            )
            collector.emit(result)
        }
    }
}
