/*
 * For each session, emits the flow mode the coordinator derives from its user, e.g. identity and
 * address documents both required gives ID_AND_STATEMENT.
 */
package app.sdk

import kotlinx.coroutines.flow.FlowCollector

class KycDocumentTypeMapCollector(
    private val collector: FlowCollector<DocumentFlowMode?>,
    private val coordinator: KycDocumentUploadCoordinator,
) : FlowCollector<UserSession> {
    override suspend fun emit(
        value: UserSession,
    ): Unit =
        collector.emit(
            coordinator.requiredDocumentsFor(value.user),
        )
}
