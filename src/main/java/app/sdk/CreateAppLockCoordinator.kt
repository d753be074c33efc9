package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The create-passcode flow (CreateAppLockRootFragment): the new code is entered, then confirmed.
 * [flowMode] 0 is onboarding (the confirmed code activates the session), 1 changes the passcode
 * from the profile (the flow closes once confirmed).
 */
class CreateAppLockCoordinator(
    application: Application,
    private val flowMode: Int,
    private val sessionManager: SessionManager,
) : AndroidViewModel(application) {

    sealed class Destination {
        object CreateCode : Destination()
        data class ConfirmCode(val code: String) : Destination()
    }

    sealed class Action {
        data class SubmitCode(val code: String) : Action()
    }

    /** Screens the root is asked to show, in order. */
    val destinationEvents = Channel<Destination>(Channel.BUFFERED)
    val destinations: Flow<Destination> = destinationEvents.receiveAsFlow()

    private val confirming = MutableStateFlow(false)

    /** Back is the flow's own while a code is being confirmed, and always when changing the passcode. */
    private val enabled = MutableStateFlow(flowMode != 0)
    val backEnabled: Flow<Boolean> = enabled

    /** The flow ends: the root leaves. */
    val popEvents = FlowFieldUtils.createChannel<Unit>()

    fun interface BackHandler {
        fun onBack()
    }

    val backHandler = BackHandler { if (confirming.value) reset() else popEvents.sendEvent(Unit) }

    /** The code screen's parameter: the flow mode. */
    val parameters: Int get() = flowMode

    fun getStep(): Int = flowMode

    /** A confirmed code that does not activate a session ends the flow. */
    fun getErrorEvent() = popEvents

    fun getSession(): SessionManager = sessionManager

    fun post(action: Action) {
        when (action) {
            is Action.SubmitCode -> {
                confirming.value = true
                enabled.value = true
                destinationEvents.trySend(Destination.ConfirmCode(action.code))
            }
        }
    }

    /** The root shows the confirm screen or not. */
    fun onChildChanged(isConfirming: Boolean) {
        confirming.value = isConfirming
        enabled.value = isConfirming || flowMode != 0
    }

    /** Back from confirming: the code is entered again. */
    fun reset() {
        confirming.value = false
        enabled.value = flowMode != 0
        destinationEvents.trySend(Destination.CreateCode)
    }
}
