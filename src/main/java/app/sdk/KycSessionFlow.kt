/*
 * Narrows an untyped flow to its UserSession values by collecting the source through the
 * type-filtering collector.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycSessionFlow(
    private val source: Flow<Any?>,
) : Flow<UserSession> {
    override suspend fun collect(
        collector: FlowCollector<UserSession>,
    ) =
        source.collect(KycTypeFilterCollector(collector))
}
