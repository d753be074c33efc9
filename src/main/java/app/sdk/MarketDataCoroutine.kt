/*
 * Requests pricing for several instruments in one call, with "live" data when hotNews is true and
 * "delayed" data otherwise.
 */
package app.sdk

import com.minolia.api.stocks.json.MarketDataResponse

suspend fun marketDataCoroutine(hotNews: Boolean, repository: InstrumentRepositoryImpl, needle: List<String>): ApiResponse<List<MarketDataResponse>> {
    val v = if (hotNews) "live" else "delayed"
    // The ids are sent as one comma-separated value, so ["A", "B"] becomes "A,B".
    return repository.instrumentsApiService.getInstrumentPricing(needle.joinToString(","), v)
}
