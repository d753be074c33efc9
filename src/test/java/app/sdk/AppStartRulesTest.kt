/*
 * Checks two start-up rules under Robolectric, with an empty Koin context started before each test
 * and stopped after it. The first test runs a fresh SessionRestorer several times over one
 * preferences file, so whatever a run or a sign-in writes is what the next run reads. It covers
 * the region, the signed-in region and saved tokens. The second test moves a lifecycle registry
 * between CREATED and RESUMED while a hand-driven clock advances, then checks which session type
 * AccountSession has left after each return.
 */
package app.sdk

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start's own rules: the session restorer and the account session's app lock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppStartRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * In the first test this one file backs both stores of the token manager and of the app lock,
     * as well as the restorer's region key, so every restore sees all earlier writes.
     */
    private val prefs = context.getSharedPreferences("start_rules", Context.MODE_PRIVATE)

    /**
     * A minimal accepted agreement state that stands for a signed-in user; the id is carried in
     * its title and its URL, and the other members return empty values.
     */
    private fun user(id: String) = object : AgreementState() {
        override fun getAgreements() = null
        override fun getVersion() = ""
        override fun getItems() = emptyList<AgreementItem>()
        override fun getTitle() = "$id@example.com"
        override fun isAccepted() = true
        override fun getUrl() = id
    }

    @Before
    fun start() {
        startKoin { }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun restorerBringsBackTheSavedRegionAndSessionAndSavesEachSignedInUsersRegion() {
        // The lazy API throws if it is ever resolved, so the test fails outright if saving or
        // reading tokens reaches for the network.
        val tokens = AuthTokenManagerImpl(lazy { error("no call") }, prefs, prefs, SessionManager(), QuietLogger)
        val lock = SharedPrefsAppLockStore(Clock.systemUTC(), prefs, prefs)
        // Each call runs a new restorer's initialize over the shared prefs, tokens and lock and
        // hands back the manager; a caller may pass a manager that already holds a region.
        fun restore(manager: SessionManager = SessionManager()) = manager.also { SessionRestorer(it, prefs, tokens, lock).initialize() }
        // commit writes synchronously, so the restore on the next line already reads "GB".
        prefs.edit().putString(SessionRestorer.REGION_KEY, "GB").commit()
        val restored = restore()
        assertEquals("GB", restored.countryCode)
        assertTrue(restored.currentSession() is LoggedOutState)

        // A region already set (a session that started first) is kept.
        val current = restore(SessionManager().apply { setRegion("NZ") })
        assertEquals("NZ", current.countryCode)

        // Signing in saves the session's region for the next start.
        current.startSession(user("u1"), ActivationStep.WELCOME, false)
        // startSession is expected to write the session's region "NZ" back under REGION_KEY,
        // replacing the "GB" saved earlier.
        assertEquals("NZ", prefs.getString(SessionRestorer.REGION_KEY, null))

        // The saved tokens come back, signed out, only behind the app lock the user set.
        tokens.saveTokens(TokenInfo("access", "refresh"))
        // With tokens saved but no lock code set, the restore still ends in LoggedOutState.
        assertTrue(restore().currentSession() is LoggedOutState)
        lock.setCode("1234")
        // Once a code is set, the same saved tokens restore as SignedOutUserState instead.
        assertTrue(restore().currentSession() is SignedOutUserState)
    }

    @Test
    fun accountSessionLocksOnlyAfterTheAppLockTimeoutAndOnlyWithAnAppLock() {
        // The test moves this clock by hand through now; withZone returns the same instance, so
        // the session keeps seeing every change.
        val clock = object : Clock() {
            var now: Instant = Instant.parse("2026-01-01T10:00:00Z")
            override fun instant() = now
            override fun getZone(): ZoneId = ZoneOffset.UTC
            override fun withZone(zone: ZoneId) = this
        }
        val lock = SharedPrefsAppLockStore(clock, prefs, context.getSharedPreferences("start_rules_secure", Context.MODE_PRIVATE))
        lock.setCode("1234")
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread checks, so the test thread can move
            // its state directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // Resumed before start, so the session begins in the foreground and the first CREATED
        // counts as leaving.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val manager = SessionManager()
        AccountSession(manager, { lock }, { clock }, owner.registry).start()

        // Going to CREATED, moving the clock on while away and resuming again lets the session
        // measure the absence when the app returns.
        fun awayFor(minutes: Long) {
            owner.registry.currentState = Lifecycle.State.CREATED
            clock.now = clock.now.plus(Duration.ofMinutes(minutes))
            owner.registry.currentState = Lifecycle.State.RESUMED
        }

        // Without the user's app lock the session stays open however long the app was away.
        manager.startSession(user("u1"), ActivationStep.WELCOME, false)
        // With the last startSession argument false, even a 60-minute absence leaves a
        // UserSession.
        awayFor(60)
        assertTrue(manager.currentSession() is UserSession)

        // The same user restarted with the last argument true, so the app-lock timeout now
        // applies.
        manager.startSession(user("u1"), ActivationStep.WELCOME, true)
        awayFor(4)
        assertTrue(manager.currentSession() is UserSession)
        awayFor(5)
        // A 4-minute absence keeps the session open, and the next 5-minute absence ends in
        // LockedUserState, so the timeout lies beyond the first gap and is reached by the second.
        assertTrue(manager.currentSession() is LockedUserState)
    }
}
