/*
 * Re-emits only those upstream sessions whose user is a SignedInUser; every other session is
 * dropped without signal, so collectors never see signed-out values.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val upstream: Flow<UserSession>,
) : Flow<UserSession> {

    override suspend fun collect(collector: FlowCollector<UserSession>) {
        upstream.collect { value ->
            when (value.user) {
                is SignedInUser -> {
                    collector.emit(value)
                }
                else -> {
                    // Do not emit
                }
            }
        }
    }
}
