package app.sdk

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class InstallReferrerFetcher(private val appContext: Context) {

    suspend fun fetchLatestInstallReferrer(): ReferrerDetails? {
        return coroutineScope {
            // All four stores are queried concurrently. Inside coroutineScope, an exception from
            // any one cancels the others and propagates.
            val deferredSources =
                listOf(
                       async { withContext(DefaultScope.dispatcher) { fetchGoogleReferrer(appContext) } },
                       async { withContext(DefaultScope.dispatcher) { fetchHuaweiReferrer(appContext) } },
                       async { withContext(DefaultScope.dispatcher) { fetchSamsungReferrer(appContext) } },
                       async { withContext(DefaultScope.dispatcher) { fetchXiaomiReferrer(appContext) } })

            // Waits for the slowest source. On equal click times, the earlier source in this list
            // is kept.
            val allResults =
                deferredSources.map {
                    it.await()
                }

            // The referrer with the latest click time wins.
            allResults.filterNotNull().maxByOrNull { it.clickTime }
        }
    }
}
