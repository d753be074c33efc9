/*
 * Forwards the user only when the store is a UserSession holding an IncompleteUser; any other
 * value is silently dropped.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class KycCompletionCollector(
    private val wrapped: FlowCollector<IncompleteUser>
) : FlowCollector<AccountStore> {
    override suspend fun emit(value: AccountStore) {
        val user = (value as? UserSession)?.user as? IncompleteUser
        if (user != null) {
            wrapped.emit(user)
        }
    }
}
