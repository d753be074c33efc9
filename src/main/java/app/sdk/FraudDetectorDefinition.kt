package app.sdk

import android.content.Context
import com.minolia.douughapp.fraud.SardineFraudDetector

/**
 * Despite its name, this provides the HttpClient used for API calls, with the fraud detector
 * passed into it.
 */
class FraudDetectorDefinition : Function2<DependencyScope, ParametersHolder, HttpClient> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): HttpClient {
        val context = p1.resolve(null, Context::class, null) as Context
        // The scope id is passed on, so each scope gets a client tied to its own id.
        val scopeId = p1.id
        val apiUrlProvider = p1.resolve(null, ApiUrlProvider::class, null) as ApiUrlProvider
        val syncManager = p1.resolve(null, SyncManager::class, null) as SyncManager
        return HttpClientFactory.createHttpClient(context, scopeId, apiUrlProvider, (p1.resolve(null, Logger4::class, null) as Logger4), syncManager, (p1.resolve(null, SardineFraudDetector::class, null) as SardineFraudDetector))
    }
}
