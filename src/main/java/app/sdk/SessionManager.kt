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

    /** Ends the session; the app-wide AuthTokenManager forgets its tokens, so no later call or start carries them. */
    fun logout() {
        GlobalContext.getOrNull()?.getOrNull<AuthTokenManager>()?.saveTokens(null)
        startSession(LoggedOutState.INSTANCE)
    }

    /** The signed-in user, or null when no user session is open (logged out or locked). */
    val currentUser: AgreementState? get() = (sessionFlow.value as? UserSession)?.user
    fun currentUser(): AgreementState? = currentUser

    /** Starts the user's session under the user's id (AgreementState.getUrl). */
    fun startSession(user: AgreementState, activationProgressStep: ActivationStep, hasSetAppLock: Boolean) =
        startSession(UserSession(user, activationProgressStep, hasSetAppLock), user.url)

    /** Replaces the session after a login or unlock; the same user keeps the session's scope. */
    fun updateSession(activationProgressStep: ActivationStep, user: AgreementState, hasSetAppLock: Boolean) =
        startSession(user, activationProgressStep, hasSetAppLock)

    /** Moves the open user session on to [step] of the user's activation. */
    fun saveActivationStep(step: ActivationStep) {
        val session = sessionFlow.value as? UserSession ?: return
        updateSession(step, session.user, session.hasSetAppLock)
    }

    /** Locks an open user session (kept, with its scope, inside LockedUserState); other states are left as they are. */
    @Synchronized
    fun lock() {
        val session = sessionFlow.value
        if (session is UserSession) startSession(LockedUserState(session), sessionId)
    }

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
