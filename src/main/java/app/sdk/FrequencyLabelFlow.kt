package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each plan from source becomes exactly one frequency label, emitted in the same order.
 */
class FrequencyLabelFlow(
    private val source: Flow<PnplRepaymentPlan>,
    private val stringProvider: CreateRepaymentPlanConfirmViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(FrequencyLabelCollector(collector, stringProvider))
    }

    /**
     * A collector that converts an [PnplRepaymentPlan] to a String representing the
     * derived frequency of repayments.
     *
     * If the plan has [RepaymentFrequency.WEEKLY] then the weekly frequency string is used.
     * If the plan has [RepaymentFrequency.FORTNIGHTLY] then the fortnightly frequency string is used.
     *
     * Emits this derived string to [downstream].
     *
     * @param downstream The [FlowCollector] to collect repayment plan derived strings downstream
     * @param stringProvider [CreateRepaymentPlanConfirmViewModel] used to resolve the strings
     */
    class FrequencyLabelCollector(
        private val downstream: FlowCollector<String>,
        private val stringProvider: CreateRepaymentPlanConfirmViewModel
    ) : FlowCollector<PnplRepaymentPlan> {
        override suspend fun emit(value: PnplRepaymentPlan) {
            // This when is an expression without else, so every RepaymentFrequency value needs a branch.
            // A new value will not compile here until it has a label.
            val result = when(value.frequency) {
                RepaymentFrequency.WEEKLY -> {
                    stringProvider.getString(R.string.pnpl_create_confirm_frequency_weekly)
                }
                RepaymentFrequency.FORTNIGHTLY -> {
                    stringProvider.getString(R.string.pnpl_create_confirm_frequency_fortnightly)
                }
            }

            downstream.emit(result)
        }
    }
}
