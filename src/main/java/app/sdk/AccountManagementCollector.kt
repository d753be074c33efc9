/*
 * Collects the flow through a DrawableStateEmitter, which reveals card details on each emitted
 * value.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow


suspend fun collectAccountManagement(boundsFlow: Flow<*>, viewModel: BillsAccountManagementViewModel) {
    boundsFlow.collect(DrawableStateEmitter(viewModel))
}
