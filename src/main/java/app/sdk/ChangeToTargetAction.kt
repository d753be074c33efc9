package app.sdk

import com.minolia.douughapp.logging.Event

/**
 * Action used when the user clicks on the button to change the jar the transfer goes to
 */
class ChangeToTargetAction(private val receiver: TransferAmountInputViewModel) : () -> Unit {
    override fun invoke() {
        // Logged before the picker request, so the click is recorded even if the offer is refused.
        val event = Event.EventFactory.clickEvent("change_to")
        receiver.logger.log(event)

        // Mirror of the change-from action: the source stays, OUT, portfolio jars offered only when
        // the source is not one.
        receiver.errorEvents.tryEmit(
            Selection(
                currentAccount = receiver.originatingAccountState.value,
                filterAccounts = setOf(receiver.originatingAccountState.value),
                direction = TransferDirection.OUT,
                allowPortfolioJars = receiver.fromJarInfo.value !is TransferState.PortfolioTarget
            )
        )
    }
}
