package app.sdk

import com.sardine.ai.mdisdk.MobileIntelligence
import kotlinx.coroutines.flow.Flow

/** Device-fraud checks run around sign-up and login flows (SardineFraudDetector). */
interface FraudDetector {
    fun updateFlow(flow: String)
    fun submitData()
    fun submitDataAndWait(): Flow<Resource<MobileIntelligence.SubmitResponse?>>
}

/** Passes flow changes on to its detector. */
class FlowUpdater(val detector: FraudDetector)

/** The detector's flag store and updater, taken once at construction. */
class SubmitFlow(val flagStore: FlagStore, val updater: FlowUpdater)
