package app.sdk

suspend fun Flow2<Unit>.collectFundAccountConfirm(currentState: AuFundAccountConfirmationViewModel) {
    // Each emission clears the value before setting processing to true.
    collect {
        currentState.mutableValueState.emit(null)
        currentState.isProcessingState.value = true
    }
}
