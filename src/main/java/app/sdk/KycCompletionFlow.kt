package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycCompletionFlow(
    private val parent: ValueHolder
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
