package app.sdk

/**
 * Suspends until boundsFlow completes; each emission marks card details as revealed.
 */
suspend fun collectAccountManagement(boundsFlow: Flow2, viewModel: BillsAccountManagementViewModel) {
    boundsFlow.collect(DrawableStateEmitter(viewModel))
}
