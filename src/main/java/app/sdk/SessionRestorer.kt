package app.sdk

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

/**
 * Restores the region of the last signed-in session into the SessionManager at start (it picks the
 * API's base URL and the currency before the user signs in again), and saves the region of each
 * user session that starts. A session saved on the device (its tokens, kept until log out, and the
 * app lock the user set) comes back signed out: the passcode opens it again with those tokens
 * (AppCoordinator routes SignedOutUserState to the app lock challenge).
 */
class SessionRestorer(
    private val sessionManager: SessionManager,
    private val preferences: SharedPreferences,
    private val authTokenManager: AuthTokenManager,
    private val appLockManager: AppLockManager,
) {
    private var initialized = false

    fun initialize() {
        if (initialized) return
        initialized = true
        // A region set before the restore (a session already started) wins over the saved one.
        if (sessionManager.countryCode == null) {
            preferences.getString(REGION_KEY, null)?.let { sessionManager.setRegion(it) }
        }
        if (sessionManager.currentSession() is LoggedOutState && authTokenManager.getTokens() != null && appLockManager.hasCode()) {
            sessionManager.startSession(SignedOutUserState())
        }
        sessionManager.sessionState()
            .filterIsInstance<UserSession>()
            .onEach { sessionManager.countryCode?.let { region -> preferences.edit { putString(REGION_KEY, region) } } }
            .launchIn(GlobalScope + Dispatchers.Unconfined)
    }

    companion object {
        const val REGION_KEY = "persisted_region"
    }
}
