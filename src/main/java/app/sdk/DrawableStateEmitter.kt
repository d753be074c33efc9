package app.sdk

class DrawableStateEmitter(
    private val viewModel: BillsAccountManagementViewModel,
) : FlowCollector3<Any?> {
    /**
     * The emitted value is ignored, so any emission, including null, sets the flag to true.
     */
    override suspend fun emit(drawable: Any?) {
        viewModel.isCardDetailsRevealed.value = true
    }
}
