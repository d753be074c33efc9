package app.sdk

import com.minolia.douughapp.logging.Event

/**
 * Action used when the user clicks on the button to change the jar the transfer comes from
 */
class ChangeFromTargetAction(private val receiver: TransferAmountInputViewModel) : () -> Unit {
    override fun invoke() {
        // Logged before the picker request, so the click is recorded even if the offer is refused.
        val event = Event.EventFactory.clickEvent("change_from")
        receiver.logger.log(event)

        // Keeps the current destination out of the list; portfolio jars are offered only when the
        // destination is not one.
        receiver.errorEvents.tryEmit(
            Selection(
                currentAccount = receiver.originalTargetAccountState.value,
                filterAccounts = setOf(receiver.originalTargetAccountState.value),
                direction = TransferDirection.IN,
                allowPortfolioJars = receiver.toJarInfo.value !is TransferState.PortfolioTarget
            )
        )
    }
}
