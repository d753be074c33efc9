/*
 * Queries four store referrer sources concurrently on the IO dispatcher and returns the one with
 * the latest click time, or null when every source yields null.
 */
package app.sdk

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class InstallReferrerFetcher(private val appContext: Context) {

    suspend fun fetchLatestInstallReferrer(): ReferrerDetails? {
        return coroutineScope {
            val deferredSources =
                listOf(
                       async { withContext(Dispatchers.IO) { fetchGoogleReferrer(appContext) } },
                       async { withContext(Dispatchers.IO) { fetchHuaweiReferrer(appContext) } },
                       async { withContext(Dispatchers.IO) { fetchSamsungReferrer(appContext) } },
                       async { withContext(Dispatchers.IO) { fetchXiaomiReferrer(appContext) } })

            // Awaiting in list order still waits for all four; a source that throws cancels the
            // scope and the whole fetch fails.
            val allResults =
                deferredSources.map {
                    it.await()
                }

            // The referrer with the latest click time wins.
            allResults.filterNotNull().maxByOrNull { it.clickTime }
        }
    }
}
