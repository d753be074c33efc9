package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycCompletionFlow(
    private val parent: Flow<AccountStore>
) : Flow<IncompleteUser> {
    /**
     * Emits the IncompleteUser from each UserSession held by the parent.
     */
    override suspend fun collect(collector: FlowCollector<IncompleteUser>) {
        parent.collect(
            KycCompletionCollector(collector)
        )
    }
}

/** The signed-in user while the session holds one whose KYC isn't complete. */
fun Flow<AccountStore>.kycCompletionFlow(): Flow<IncompleteUser> = KycCompletionFlow(this)
