/*
 * Fetches the exchange rate for one fixed currency pair by passing both currency codes to the
 * repository's forex API.
 */
package app.sdk

import com.minolia.api.transfer.json.ForexRateResponseBody

class ForexRateFetcher(
    private val repository: SyncRepository,
    private val fromCurrency: Currency,
    private val toCurrency: Currency,
) {
    suspend fun fetchRate(): ApiResponse<ForexRateResponseBody> = repository.forexApi.getForexRate(fromCurrency.code, toCurrency.code)
}
