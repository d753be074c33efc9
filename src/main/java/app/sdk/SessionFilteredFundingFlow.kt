/*
 * Narrows the parent's sessions to those with an ApprovedSignUp user by collecting the parent
 * through a SessionFilterCollector on each collect.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionFilteredFundingFlow(
    private val parent: FilteredFlow<UserSession>,
) : Flow<UserSession> {
    override suspend fun collect(collector: FlowCollector<UserSession>) {
        parent.collect(
            SessionFilterCollector(collector)
        )
    }
}
