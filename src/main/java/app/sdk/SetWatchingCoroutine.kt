/*
 * Packages a watchlist change as a suspend function, so that it can be passed around and run later
 * against the watchlist named by response.id.
 */
package app.sdk

import com.minolia.api.stocks.json.AssetListBody
import com.minolia.api.stocks.json.WatchlistResponse

class SetWatchingCoroutine(
    private val response: WatchlistResponse,
    private val isWatching: Boolean,
    private val repository: InstrumentRepositoryImpl,
    private val instrumentId: String,
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> {
        val watchlistId = response.id
        // false removes instrumentId; true sends a one-element asset list to updateWatchlist.
        return if (!isWatching) {
            repository.instrumentsApiService.removeWatchlistAsset(watchlistId, instrumentId)
        } else {
            val assetBody = AssetListBody(listOf(instrumentId))
            repository.instrumentsApiService.updateWatchlist(watchlistId, assetBody)
        }
    }
}
