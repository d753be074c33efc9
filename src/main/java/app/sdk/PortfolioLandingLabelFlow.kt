/*
 * Maps each Boolean from the upstream PassFlow to a button label resolved through the view model's
 * getStringRes. True gives the "next" string; false gives the "create my profile" string. One
 * label is emitted for every upstream value.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PortfolioLandingLabelFlow(
    private val upstream: PassFlow,
    private val resources: OnboardingViewModel
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LandingLabelCollector(collector, resources))
    }

    class LandingLabelCollector(
        private val collector: FlowCollector<String>,
        private val resources: OnboardingViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val text = if (value) {
                resources.getStringRes(R.string.next)
            } else {
                resources.getStringRes(R.string.create_portfolio_jar_landing_create_my_profile)
            }
            collector.emit(text)
        }
    }
}
