/*
 * Collects the Android context, the scope id, the URL provider, the logger, the sync manager and
 * the fraud detector from the Koin scope. It then hands them all to
 * HttpClientFactory.createHttpClient, which builds the client; the ParametersHolder argument is
 * ignored.
 */
package app.sdk

import okhttp3.OkHttpClient

import android.content.Context
import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the OkHttpClient used for API calls, with the fraud detector
 * passed into it.
 */
object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {
        val context = p1.get<Context>() as Context
        // This is the id of the requesting scope itself, not an object resolved from it.
        val scopeId = p1.id
        val apiUrlProvider = p1.get<ApiUrlProvider>() as ApiUrlProvider
        val syncManager = p1.get<SyncManager>() as SyncManager
        return HttpClientFactory.createHttpClient(context, scopeId, apiUrlProvider, (p1.get<Logger4>() as Logger4), syncManager, (p1.get<SardineFraudDetector>() as SardineFraudDetector))
    }
}
