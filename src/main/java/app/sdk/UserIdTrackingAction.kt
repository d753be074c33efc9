package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector
import kotlinx.coroutines.flow.map

internal class UserIdTrackingAction(
    private val flowSource: SessionManager,
    private val detector: SardineFraudDetector
) {
    // Reports the user id and the matching flow to the fraud detector for each value the session emits.
    suspend fun trackUserId() {
        val signUpFactory =
            FlowCombineFactory.wrap<SignupData?>(
                flowSource.agreementFlow().map { SuspendActionDispatcher.toSignupData(it) }
            )
        signUpFactory.collect { signUp ->
            if (signUp == null) {
                // A null signup leaves the previous userId on the detector unchanged.
                detector.updateFlow("start")
                return@collect
            }
            detector.userId = signUp.url
            // Any other non-null signup keeps the current flow.
            if (signUp is ApprovedSignUp) {
                detector.updateFlow("home")
            }
        }
    }
}
