package app.sdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The create-account flow (CreateAccountRootFragment): the e-mail, the mobile number, the product overview (AU
 * spend registration only), the terms and the password, which signs the user up and starts the session (the app's
 * coordinator routes the new user from there). The screens report through the [Navigator] their view model shares.
 */
class CreateAccountCoordinator(private val navigator: Navigator) : ViewModel() {
    sealed class Destination {
        object GetStarted : Destination()
        object MobileNumber : Destination()
        object Overview : Destination()
        object Terms : Destination()
        object Password : Destination()
    }

    private val destinations = EventChannel<Destination>()
    private val dismissals = EventChannel<Unit>()

    /** The screen to show, once: a new view keeps its restored step. */
    val navigationEvents: Flow<Destination> = destinations

    /** The user left the flow from its first screen. */
    val dismissEvents: Flow<Unit> = dismissals

    private var current: Destination? = null

    init {
        viewModelScope.launch {
            navigator.events.collect { if (it == AccountOverviewNavigationViewModel.Event.Next) next() }
        }
        viewModelScope.launch {
            navigator.navigation.filterNotNull().collect { navigation ->
                navigator.navigation.value = null
                show(if (navigation == AccountOverviewNavigationViewModel.Navigation.Spend) Destination.Overview else Destination.Terms)
            }
        }
    }

    /** Starts the flow on its first screen, once. */
    fun setup() {
        if (current == null) show(Destination.GetStarted)
    }

    fun dismiss() {
        dismissals.post(Unit)
    }

    /** The shown screen is done: the e-mail leads to the mobile number, the overview to the terms, the terms to the password. */
    private fun next() {
        when (current) {
            Destination.GetStarted -> show(Destination.MobileNumber)
            Destination.Overview -> show(Destination.Terms)
            Destination.Terms -> show(Destination.Password)
            else -> Unit
        }
    }

    private fun show(destination: Destination) {
        current = destination
        destinations.tryEmit(destination)
    }
}
