/*
 * Fetches trading jars through the repository's instruments API service, suspending until the call
 * returns.
 */
package app.sdk

class TradingJarLoader(
    private val repository: InstrumentRepositoryImpl,
) {
    suspend fun load() = repository.instrumentsApiService.getTradingJars()
}
