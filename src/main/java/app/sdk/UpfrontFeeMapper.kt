/*
 * Picks the fee to show for each settings resource, choosing the upfront fee or the repayment fee
 * by feature flag.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class UpfrontFeeMapper(
    private val collector: FlowCollector<CurrencyAmount?>,
    private val viewModel: PaymentModePayLaterViewModel
) : FlowCollector<Resource<FundSettings>> {
    override suspend fun emit(value: Resource<FundSettings>) {
        // The default fee is only used once the resource has settled without a fee of its own
        val fee = if (viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
            // Example: a loading resource without fees gives null. A Success or Failure without an
            // upfront fee gives the default upfront fee, and one that has the fee uses its own
            // value.
            value.data?.fees?.spotUpfrontFee ?: when (value) {
                is Resource.Success, is Resource.Failure -> WelcomeViewModel.defaultUpfrontFee
                else -> null
            }
        } else {
            value.data?.fees?.spotRepaymentFee ?: when (value) {
                is Resource.Success, is Resource.Failure -> WelcomeViewModel.defaultSpotFee
                else -> null
            }
        }
        // Exactly one value, which may be null, is emitted for each resource.
        collector.emit(fee)
    }
}
