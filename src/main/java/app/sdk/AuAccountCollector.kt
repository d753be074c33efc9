/*
 * Collects account resources and makes the first account of any non-empty snapshot the source of
 * the owner's watchlist state.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class AuAccountCollector(
    val flow: Flow<Resource<List<AccountItem>>>,
    val owner: AuAutopilotCoordinator,
) {
    suspend fun collectAccounts() {
        flow.collect { snapshot ->
            val asset = snapshot.data?.let { list ->
                list.firstOrNull()
            }
            val source = asset
            // Null or empty data leaves the watchlist state unchanged.
            if (source != null) {
                owner.watchlistState.value = owner.watchlistState.value.withSource(source)
            }
        }
    }
}
