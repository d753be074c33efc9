package app.sdk

/**
 * Action used when the user clicks the button to transfer all the money in the jar.
 */
class TransferAllClickAction(private val receiver: TransferAmountInputViewModel) : () -> Unit {
    /**
     * true marks the confirmation as transfer-all; it takes no arguments so it fits a click slot.
     */
    override fun invoke() {
        receiver.emitTransferConfirm(true)
    }
}
