/*
 * Wraps one instrument-details request for a fixed symbol as a suspending function object, so the
 * call can be passed around and run later.
 */
package app.sdk

import com.minolia.api.stocks.json.InstrumentDetailsResponse

internal class InstrumentDetailsLoader(
    private val repository: InstrumentRepositoryImpl,
    private val symbol: String
) : suspend () -> ApiResponse<InstrumentDetailsResponse> {
    override suspend fun invoke(): ApiResponse<InstrumentDetailsResponse> {
        return repository.instrumentsApiService.getInstrument(symbol)
    }

}
