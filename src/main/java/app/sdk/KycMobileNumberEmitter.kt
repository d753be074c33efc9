/*
 * Forwards only values that are a UserSession whose user is an ApprovedSignUp; every other
 * account-store value is silently dropped.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class KycMobileNumberEmitter(
        private val flow: FlowCollector<ApprovedSignUp>
) : FlowCollector<AccountStore> {
    override suspend fun emit(value: AccountStore) {
        (value as? UserSession)?.user?.let { accountHolder ->
            (accountHolder as? ApprovedSignUp)?.let {
                flow.emit(it)
            }
        }
    }
}
