/*
 * Fetches instrument-type watchlists through the repository's API service, returning the raw
 * response.
 */
package app.sdk

class DefaultWatchlistFetch(
    private val repository: InstrumentRepositoryImpl,
) {
    suspend operator fun invoke() = repository.instrumentsApiService.getWatchlists("instrument")
}
