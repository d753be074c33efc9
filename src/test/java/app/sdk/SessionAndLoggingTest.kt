/*
 * Checks how SessionManager moves between logged-out, session and locked states, how SessionScopes
 * gives each state its Koin scope, and which event names Event.EventFactory produces. A fresh
 * global Koin context is started before each test and stopped after it.
 */
package app.sdk

import com.minolia.douughapp.logging.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class SessionAndLoggingTest {
    @Before
    fun start() {
        startKoin { }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun loginStartsASessionWithItsOwnScopeAndLogoutClosesIt() {
        val manager = SessionManager()
        // While logged out, the scope's id is LOGGED_OUT_SESSION_ID.
        val loggedOutScope = SessionScopes.getScope(manager)
        assertSame(LoggedOutState.INSTANCE, manager.state.value)
        assertEquals(SessionManager.LOGGED_OUT_SESSION_ID, loggedOutScope.id)

        val session = object : AccountStore() {}
        // Starting a session closes the logged-out scope; the new scope's id is the user id.
        manager.startSession(session, "user-1")
        val sessionScope = SessionScopes.getScope(manager)
        assertSame(session, manager.sessionState().value)
        assertTrue(loggedOutScope.closed)
        assertEquals("user-1", sessionScope.id)

        val unlocked = object : AccountStore() {}
        // A second start for the same id replaces the state but keeps the scope.
        manager.startSession(unlocked, "user-1")
        assertSame(unlocked, manager.state.value)
        assertSame(sessionScope, SessionScopes.scopeOf(manager))

        // Logout closes the session scope, and getScope then gives a logged-out one again.
        manager.logout()
        assertSame(LoggedOutState.INSTANCE, manager.state.value)
        assertTrue(sessionScope.closed)
        assertEquals(SessionManager.LOGGED_OUT_SESSION_ID, SessionScopes.getScope(manager).id)
    }

    @Test
    fun lockHidesTheUserAndUnlockingUpdatesTheSameSession() {
        val manager = SessionManager()
        // An anonymous AgreementState with fixed empty answers serves as the session's user.
        val user = object : AgreementState() {
            override fun getAgreements() = null
            override fun getVersion() = ""
            override fun getItems() = emptyList<AgreementItem>()
            override fun getTitle() = ""
            override fun isAccepted() = false
            override fun getUrl() = "u1"
        }
        manager.startSession(user, ActivationStep.WELCOME, false)
        val scope = SessionScopes.getScope(manager)
        assertSame(user, manager.currentUser)

        // Locking hides the user from currentUser() while LockedUserState keeps the session.
        manager.lock()
        assertEquals(null, manager.currentUser())
        assertSame(user, (manager.state.value as LockedUserState).session.user)

        // Updating while locked yields a UserSession with the new step and app-lock flag, on the
        // same scope.
        manager.updateSession(ActivationStep.FINISHED, user, true)
        val session = manager.state.value as UserSession
        assertEquals(ActivationStep.FINISHED, session.activationProgressStep)
        assertTrue(session.hasSetAppLock)
        assertSame(scope, SessionScopes.scopeOf(manager))
    }

    @Test
    fun navigationEventKeepsTheRawNameForBranchOnly() {
        val events = Event.EventFactory.navigationEvent("home").events.toList()
        // The name "home" yields four events: the Branch one keeps the raw name, and the other
        // three get the nav_ prefix.
        assertEquals(listOf(BranchEvent::class, PlainEvent::class, NonFatalEvent::class, ErrorEvent::class), events.map { it::class })
        assertEquals(listOf("home", "nav_home", "nav_home", "nav_home"), events.map { it.name })
        // A click event yields three events, each named click_ plus the given name.
        assertEquals(List(3) { "click_save" }, Event.EventFactory.clickEvent("save").events.map { it.name })
    }
}
