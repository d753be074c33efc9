package app.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The log-in flow (LoginRootFragment): which screen it shows, the details form or forgot
 * password, and what the details screen needs to start the session it logged in to.
 */
class LoginCoordinator(
    @JvmField val sessionInfoManager: SessionManager,
    @JvmField val authTokenProvider: () -> AuthTokenManager,
    @JvmField val appLockManager: () -> AppLockManager,
) : ViewModel() {
    sealed class Destination {
        object Login : Destination()
        object ForgotPassword : Destination()
    }

    sealed class Event {
        /** The details screen moves on to forgot password. */
        object Proceed : Event()
        /** Forgot password is done: back to the details form. */
        object Reset : Event()
    }

    /** Where the flow goes; the root asks for [Destination.Login] first. Shown once: a new view keeps its restored step. */
    val loginEvents = EventChannel<Destination>()

    private val resets = MutableSharedFlow<Destination>(extraBufferCapacity = 1)

    val navigateEvents: Flow<Destination> = loginEvents

    /** Back to a screen the flow already showed. */
    val resetEvents: Flow<Destination> = resets

    /** Hands a screen's event on as the flow's next destination. */
    fun post(event: Event) {
        when (event) {
            Event.Proceed -> loginEvents.tryEmit(Destination.ForgotPassword)
            Event.Reset -> resets.tryEmit(Destination.Login)
        }
    }
}
