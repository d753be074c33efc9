package app.sdk

/** Why the app lock challenge is shown. */
sealed class UiEvent {
    object Locked : UiEvent()
    object SignedOut : UiEvent()
}
