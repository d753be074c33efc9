package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits the approved sign-up held by the current user session, for editing the mobile number.
 */
internal class KycMobileNumberFlow(
        private val flow: StateFlow<AccountStore>
) : Flow<ApprovedSignUp> {
    /**
     * Never completes, because StateFlow collection doesn't. Store values without an approved
     * sign-up emit nothing.
     */
    override suspend fun collect(collector: FlowCollector<ApprovedSignUp>) {
        flow.collect(KycMobileNumberEmitter(collector))
    }
}
