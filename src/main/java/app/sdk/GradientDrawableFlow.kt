/*
 * Turns a stream of repayment plans into a stream of gradient drawables, one per plan, by passing
 * each plan's image to ImageHelper.gradientForImage.
 */
package app.sdk

import android.graphics.drawable.GradientDrawable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GradientDrawableFlow(
    private val upstream: Flow<PnplRepaymentPlan>
) : Flow<GradientDrawable> {

    override suspend fun collect(collector: FlowCollector<GradientDrawable>) {
        // Each collect starts a new upstream collection, and nothing is cached between collectors.
        upstream.collect(InnerFlowCollector(
            downstream = collector
        ))
    }

    private class InnerFlowCollector(
        private val downstream: FlowCollector<GradientDrawable>
    ) : FlowCollector<PnplRepaymentPlan> {

        override suspend fun emit(value: PnplRepaymentPlan) {
            val string = ImageHelper.gradientForImage(value.image)

            downstream.emit(string)
        }
    }
}
