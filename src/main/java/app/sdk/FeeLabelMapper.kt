/*
 * Formats a CurrencyAmount fee into a localized label that also carries the default fee detail.
 */
package app.sdk

import com.minolia.douughapp.R
import kotlinx.coroutines.flow.FlowCollector

internal class FeeLabelMapper<T>(
    private val collector: FlowCollector<String>,
    private val viewModel: FeaturedEtfSelectionViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val fee = value as CurrencyAmount
        // The amount is formatted with its currency, and the detail goes through
        // formatSignedPrefix(false). The earlier cast throws for any value that is not a
        // CurrencyAmount.
        val text = viewModel.getFormattedString(
            R.string.featuredetfs_selection_fee,
            fee.format(includeCurrency = true),
            FeeInfoViewModel.defaultFeeDetail.formatSignedPrefix(false),
        )
        collector.emit(text)
    }
}
