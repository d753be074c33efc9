/*
 * Exposes the upload flow mode for each user session: collecting it collects the source and maps
 * each session through the coordinator, emitting null when no mode applies.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KycDocumentTypeFlow(
    private val source: Flow<UserSession>,
    private val coordinator: KycDocumentUploadCoordinator,
) : Flow<DocumentFlowMode?> {
    override suspend fun collect(
        collector: FlowCollector<DocumentFlowMode?>,
    ) =
        source.collect(KycDocumentTypeMapCollector(collector, coordinator))
}
