package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy

private class KycMobileNumberFlow2(private val upstream: Flow<AccountStore>) : Flow<ApprovedSignUp> {
    override suspend fun collect(collector: FlowCollector<ApprovedSignUp>) =
        upstream.collect(KycMobileNumberCollector(collector))

    private class KycMobileNumberCollector(private val downstream: FlowCollector<ApprovedSignUp>) : FlowCollector<AccountStore> {
        override suspend fun emit(value: AccountStore) {
            // Values that are not a UserSession with an ApprovedSignUp user are skipped, so
            // downstream only ever receives approved sign-ups.
            val defaultAccount = ((value as? UserSession)?.user as? ApprovedSignUp)
                ?: return
            downstream.emit(defaultAccount)
        }
    }
}

/**
 * The session's approved user each time its mobile number or that number's verification changes (the mobile number
 * mode's user): a profile read again after an update hands on the same user, which is no change.
 */
fun Flow<AccountStore>.kycMobileNumberFlow(): Flow<ApprovedSignUp> =
    KycMobileNumberFlow2(this).distinctUntilChangedBy { it.profile.phoneNumber to it.verificationInfo.isMobileVerified }
