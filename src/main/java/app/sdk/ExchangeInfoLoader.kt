/*
 * Fetches exchanges through the repository's instruments API service, suspending until the call
 * returns.
 */
package app.sdk

class ExchangeInfoLoader(
    private val repository: InstrumentRepositoryImpl,
) {
    suspend fun load() = repository.instrumentsApiService.getExchanges()
}
