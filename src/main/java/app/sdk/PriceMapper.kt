/*
 * Derives the fee to display from a FundSettings resource and falls back to the default fee only
 * for success or failure results.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class PriceMapper<T>(
    private val collector: FlowCollector<CurrencyAmount?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as Resource<FundSettings>
        val fee: CurrencyAmount? = when {
            // For Success or Failure, missing settings or a missing fee both yield
            // FeeInfoViewModel.defaultFee instead of the settings value.
            result is Resource.Success<FundSettings> || result is Resource.Failure<FundSettings> -> {
                val settings = result.data
                if (settings != null) {
                    settings.details?.fee ?: FeeInfoViewModel.defaultFee
                } else {
                    FeeInfoViewModel.defaultFee
                }
            }
            else -> {
                val settings = result.data
                if (settings != null) {
                    settings.details?.fee
                } else {
                    null
                }
            }
        }
        collector.emit(fee)
    }
}
