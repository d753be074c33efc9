package app.sdk

import com.minolia.douughapp.logging.Event

/**
 * Action used when the user clicks on the button to change the jar the transfer goes to
 */
class ChangeToTargetAction(private val receiver: TransferAmountInputViewModel) : () -> Unit {
    override fun invoke() {
        // Logged before the picker request, so the click is recorded even if the offer is refused.
        val event = Event.EventFactory.clickEvent("change_to")
        receiver.eventLogger.logEvents(event)

        // Mirror of the change-from action: ids swapped, TRANSFER_OUT, loading taken from the
        // source jar.
        receiver.errorEvents.offer(
            Selection(
                originatingAccountId = receiver.originalTargetAccountState.value,
                selectedAccountId = receiver.originatingAccountState.value.toAccountId(),
                transferDirection = TransferDirection.OUT,
                isLoading = receiver.fromJarInfo.state.value is TransferState.Loading
            )
        )
    }
}
