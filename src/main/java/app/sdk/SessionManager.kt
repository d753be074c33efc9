package app.sdk

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Holds the current session state and the Koin scope of that session (linked to the root scope):
 * each session id has its own scope, closed when the session ends.
 */
class SessionManager {
    val sessionFlow: MutableStateFlow<AccountStore> = MutableStateFlow(LoggedOutState.INSTANCE)
    val state: StateFlow<AccountStore> get() = sessionFlow

    /** The app's region ("AU"...), used to pick the API base URL. */
    var countryCode: String? = null

    private var sessionId: String = LOGGED_OUT_SESSION_ID
    private var sessionScope: Scope? = null

    fun sessionState(): StateFlow<AccountStore> = sessionFlow
    fun currentSession(): AccountStore = sessionFlow.value
    fun currentSessionId(): String = sessionId

    fun setRegion(region: String?) {
        countryCode = region
    }

    /**
     * Replaces the state. A session under a new id (the user's id) gets a new scope and the old
     * one is closed; the same id (the session updated, e.g. unlocked) keeps its scope.
     */
    @Synchronized
    fun startSession(session: AccountStore, id: String = UUID.randomUUID().toString()) {
        val newId = if (session is LoggedOutState) LOGGED_OUT_SESSION_ID else id
        if (newId != sessionId) {
            sessionScope?.close()
            sessionScope = null
            sessionId = newId
        }
        sessionFlow.value = session
    }

    fun logout() = startSession(LoggedOutState.INSTANCE)

    /** The Koin scope of the current session, created on first use. */
    @Synchronized
    fun scope(): Scope {
        sessionScope?.takeIf { !it.closed }?.let { return it }
        val koin = GlobalContext.get()
        return (koin.getScopeOrNull(sessionId) ?: koin.createScope(sessionId, TypeQualifier(SessionManager::class)))
            .also { sessionScope = it }
    }

    companion object {
        const val LOGGED_OUT_SESSION_ID = "logged_out_session_id"
    }
}
