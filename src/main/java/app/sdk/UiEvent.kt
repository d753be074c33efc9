package app.sdk

/** What a passcode challenge is for (AppLockChallengeViewModel): it decides what passing it does. */
sealed class UiEvent {
    /** Passing opens the user's session again: the user is loaded and the session updated. */
    sealed class Login : UiEvent()

    /** The app locked itself after a while in the background. */
    object Locked : Login()

    /** The user signed out; the passcode signs them back in. */
    object SignedOut : Login()

    /** Passing logs the user out. */
    object Logout : UiEvent()

    /** A check inside the app; passing hands a [ResultEvent] back to whoever asked. */
    sealed class InApp : UiEvent()

    /** An in-app check the requester knows by its id. */
    data class Challenge(val id: String) : InApp()

    /** An in-app check the device's biometrics answer first, with [promptInfo]'s prompt. */
    data class ShowBiometricPrompt(val source: String, val promptInfo: androidx.biometric.BiometricPrompt.PromptInfo) : InApp()
}

/** The id a screen gave its check, or null for other challenges. */
fun UiEvent.tag(): String? = (this as? UiEvent.Challenge)?.id

/** A challenge's outcome for the screen that asked for it. */
data class ResultEvent(val request: UiEvent, val value: Boolean)

/** How a biometric prompt ended (BiometricAuthCallback). */
enum class BiometricResult { PASSED, FAILED, USE_PASSCODE, CANCELLED }
