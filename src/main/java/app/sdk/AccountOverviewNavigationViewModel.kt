package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The create-account flow's shared view model (its mobile number, password and application
 * overview screens): what the user entered so far, where the mobile number step leads, and the
 * session, token store and app lock the password step starts the new user's session with.
 */
class AccountOverviewNavigationViewModel(
    application: Application,
    navigator: Navigator,
    @JvmField val sessionManager: SessionManager,
    @JvmField val tokenManager: () -> AuthTokenManager,
    @JvmField val appLockManager: () -> AppLockManager,
    @JvmField val featureFlags: FlagStore,
) : AndroidViewModel(application) {

    /** Where the flow goes after the mobile number: AU spend registration, AU verification, or the other regions' flow. */
    enum class Navigation { Spend, Verify, Other }

    sealed class Event {
        /** A screen is done; the flow moves on. */
        object Next : Event()
    }

    /** The flow's entries by key ("email_address"...), kept across its screens. */
    val savedStateHandle = SavedStateHandle()

    val mobileNumberState = MutableStateFlow<String?>(null)

    val navigation = navigator.navigation

    val navigationEvents = navigator.events
}
