package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class KycMobileNumberFlow2(private val upstream: ValueHolder7<AccountStore>) : Flow<ApprovedSignUp> {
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
