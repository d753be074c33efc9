/*
 * For each flow element, logs a toggle event and then records an impression event on the view
 * model, both carrying the same status.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class DepositOverviewCollector(private val flow: Flow<Any>, private val viewModel: DepositSweeperOverviewViewModel) {

    suspend operator fun invoke() {
        flow.collect {
            // A non-Boolean element throws ClassCastException, which ends collection.
            val status = it as Boolean
            viewModel.logEventWithProperties(
                "autopilot_deposit_toggled",
                AnalyticsParamValuePair("status", status)
            )

            viewModel.trackImpressionEvent(
                eventName = "autopilot_deposit_status",
                value = status
            )
        }
    }
}
