package app.sdk

import com.sardine.ai.mdisdk.MobileIntelligence
import kotlinx.coroutines.flow.Flow
import okhttp3.Interceptor
import okhttp3.Response

/** Device-fraud checks run around sign-up and login flows (SardineFraudDetector). */
interface FraudDetector {
    fun updateFlow(flow: String)
    fun submitData()
    fun submitDataAndWait(): Flow<Resource<MobileIntelligence.SubmitResponse?>>
}

/** Passes flow changes on to its detector. */
class FlowUpdater(val detector: FraudDetector) {
    fun update(flow: String) = detector.updateFlow(flow)
}

/** The HTTP client's interceptor: with the Sardine flag on, each API call's path becomes the detector's flow. */
class SubmitFlow(val flagStore: FlagStore, val updater: FlowUpdater) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (flagStore.isFlagEnabled(FeatureFlag.IS_SARDINE_SDK_ENABLED)) updater.update(chain.request().url.encodedPath)
        return chain.proceed(chain.request())
    }
}
