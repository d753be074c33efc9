/*
 * Turns each amount into the pay-later fee sentence and emits exactly one string for every source
 * value.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

class FeeTextMapper(
    private val collector: FlowCollector<String>,
    private val viewModel: PaymentModePayLaterViewModel
) : FlowCollector<CurrencyAmount?> {
    override suspend fun emit(value: CurrencyAmount?) {
        // The flag is read again for each amount, so if it changes, the next amount uses the other
        // template. A null amount passes null as the format argument.
        val text = viewModel.getFormattedString(
            if (viewModel.featureFlagManager.isFlagEnabled(FeatureFlag.IS_UPFRONT_SPOT_ENABLED)) {
                R.string.payment_mode_pay_later_fee_upfront
            } else {
                R.string.payment_mode_pay_later_fee
            }, value?.formatWithSymbol()
        )
        collector.emit(text)
    }
}
