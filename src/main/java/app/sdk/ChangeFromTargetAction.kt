package app.sdk

import com.minolia.douughapp.logging.Event

/**
 * Action used when the user clicks on the button to change the jar the transfer comes from
 */
class ChangeFromTargetAction(private val receiver: TransferAmountInputViewModel) : () -> Unit {
    override fun invoke() {
        // Logged before the picker request, so the click is recorded even if the offer is refused.
        val event = Event.EventFactory.clickEvent("change_from")
        receiver.eventLogger.logEvents(event)

        // Keeps the current source and preselects the current destination; loading reflects the
        // destination jar.
        receiver.errorEvents.offer(
            Selection(
                originatingAccountId = receiver.originatingAccountState.value,
                selectedAccountId = receiver.originalTargetAccountState.value.toAccountId(),
                transferDirection = TransferDirection.IN,
                isLoading = receiver.toJarInfo.state.value is TransferState.Loading
            )
        )
    }
}
