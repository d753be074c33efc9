/*
 * Robolectric tests that start their own Koin graph, start a locked session on a shared
 * SessionManager, launch MainActivity and then call handleDestination with CoordinatorActions.
 * After each action they read which fragment sits in fragment_container and how many back-stack
 * entries there are. A second test drives ErrorSnackBarLauncher against the activity's
 * snackbar_container. Koin is started before each test and stopped after it, so each test builds a
 * fresh graph around the same test-owned session manager and flag set.
 */
package com.minolia.douughapp.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Looper
import android.provider.Browser
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.sdk.AccountId
import app.sdk.ActivationStep
import app.sdk.AgreementState
import app.sdk.ApiUrlProvider
import app.sdk.AppCoordinatorDefinition
import app.sdk.AppLockChallengeViewModel
import app.sdk.AppLockChallengeViewModelDefinition
import app.sdk.AppLockManager
import app.sdk.ApprovedSignUp
import app.sdk.BiometricManager
import app.sdk.CompleteUserProfile
import app.sdk.ErrorMessage
import app.sdk.ErrorSnackBarLauncher
import app.sdk.FeatureFlag
import app.sdk.FlagStore
import app.sdk.FullScreenAppLockChallengeFragment
import app.sdk.FundAccountViewModel
import app.sdk.GoogleWalletTokenizationViewModel
import app.sdk.GoogleWalletTokenizationViewModelDefinition
import app.sdk.ItemMarker
import app.sdk.LockedUserState
import app.sdk.Logger2
import app.sdk.Logger4
import app.sdk.PortfolioJarDocumentsFragment
import app.sdk.PortfolioJarDocumentsViewModel
import app.sdk.PortfolioJarDocumentsViewModelDefinition
import app.sdk.ProgressState
import app.sdk.ProvidedStatus
import app.sdk.SessionManager
import app.sdk.SharedPrefsAppLockStore
import app.sdk.UiEvent
import app.sdk.UserSession
import app.sdk.UserVerification
import app.sdk.UuidGenerator
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.minolia.douughapp.logging.CompositeLogger
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import java.time.Clock
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * MainActivity takes AppCoordinator from Koin, routes the session it
 * starts with, and shows each action's screen in fragment_container with its back-stack rule, or
 * leaves the app through an intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityRoutingTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sessionManager = SessionManager()
    /**
     * Starts empty, so every flag reads as off unless a test adds it; the store below checks this
     * set on each call.
     */
    private val enabledFlags = mutableSetOf<FeatureFlag>()
    private val flags = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag in enabledFlags
        override fun close() = Unit
    }
    /**
     * Backed by two private preference files in the test app's storage, with a UTC system clock.
     */
    private val lock = SharedPrefsAppLockStore(Clock.systemUTC(), prefs("lock"), prefs("lock_encrypted"))

    private fun prefs(name: String): SharedPreferences = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Before
    fun start() {
        com.minolia.douughapp.widget.forgetEarlierSpringAnimations()
        // Creates androidx.startup's provider under this authority, so its initializers run before
        // the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.minolia.douughapp.androidx-startup")
        // One CompositeLogger instance answers both the Logger2 and the Logger4 lookups.
        val logger = CompositeLogger()
        startKoin {
            modules(module {
                single { app }
                single { sessionManager }
                single<Clock> { Clock.systemUTC() }
                single<Logger2> { logger }
                single<Logger4> { logger }
                single { BranchLogger(app) }
                single { ApiUrlProvider("http://127.0.0.1/") }
                // The flag store is handed over as a lambda, so the detector reads this test's
                // store when it calls it rather than holding a copy.
                single { SardineFraudDetector(app, sessionManager, UuidGenerator(), get(), { flags }) }
                // Each view-model entry passes Koin's parameters to the definition and casts the
                // result to the concrete class that is asked for.
                viewModel { p -> AppCoordinatorDefinition.INSTANCE.invoke(this, p) as AppCoordinator }
                viewModel { p -> GoogleWalletTokenizationViewModelDefinition.INSTANCE.invoke(this, p) as GoogleWalletTokenizationViewModel }
                viewModel { p -> AppLockChallengeViewModelDefinition.INSTANCE.invoke(this, p) as AppLockChallengeViewModel }
                viewModel { FundAccountViewModel(app) }
                viewModel { p -> PortfolioJarDocumentsViewModelDefinition.INSTANCE.invoke(this, p) as PortfolioJarDocumentsViewModel }
                // These four are resolved only inside the scope keyed on SessionManager, not from
                // the root module.
                scope(TypeQualifier(SessionManager::class)) {
                    scoped<FlagStore> { flags }
                    scoped<AppLockManager> { lock }
                    scoped { BiometricManager(app, prefs("biometrics")) }
                    scoped { prefs("session") }
                }
            })
        }
    }

    /**
     * Without this, the next test's startKoin would fail because a global Koin context is already
     * running.
     */
    @After
    fun stop() = stopKoin()

    /**
     * An approved user with every UserVerification flag true and nulls or empty values elsewhere.
     */
    private fun user(): AgreementState = ApprovedSignUp(
        "u1", "u1@example.com", "", UserVerification(true, true, true, true, true, true), true,
        CompleteUserProfile(null, null, null, null, null, null), ProgressState(0, 0, true, true, true), null, emptyList(),
        null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true,
    )

    /**
     * Runs main-looper tasks due within the next 200 ms, including delayed posts, so that fragment
     * transactions commit.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * setup() takes the activity through create, start and resume, and idle() then lets its posted
     * work run.
     */
    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    /**
     * The fragment currently in fragment_container, or null when there is none.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun aLockedUserStartsOnTheLockScreenAndEachKindOfScreenKeepsItsBackStackRule() {
        // The session is started before launch so that the activity routes it while it is being
        // created.
        sessionManager.startSession(LockedUserState(UserSession(user(), ActivationStep.FINISHED, true)))
        val activity = launch().get()
        // Unlocking the app is pushed over what was there.
        assertTrue(activity.screen is FullScreenAppLockChallengeFragment)
        assertEquals(0, activity.screen!!.requireArguments().getInt("challenge_type"))
        // One entry: the lock screen was added with addToBackStack on top of the starting screen.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)

        // Signing back in replaces the root and clears the back stack.
        activity.handleDestination(CoordinatorAction.AppLockChallenge(UiEvent.SignedOut))
        idle()
        // The challenge_type argument differs by cause: 0 for the locked start and 1 after
        // SignedOut.
        assertEquals(1, activity.screen!!.requireArguments().getInt("challenge_type"))
        // Replacing the root cleared the stack, so the count falls from 1 to 0.
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        activity.handleDestination(CoordinatorAction.AuthLocked)
        idle()
        // AuthLocked is pushed over the new root, so the count goes from 0 to 1.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        // Other screens are pushed, and back returns to the one below.
        activity.handleDestination(CoordinatorAction.JarPortfolioDocumentsOverview(AccountId("acc1")))
        idle()
        assertTrue(activity.screen is PortfolioJarDocumentsFragment)
        // A pushed screen raises the count from 1 to 2; back pops it and leaves the lock fragment
        // on top.
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.screen is FullScreenAppLockChallengeFragment)

        // A link leaves the app for the browser, which may reuse this app's window; the screen stays.
        activity.handleDestination(CoordinatorAction.LaunchWebUrl("https://help.example/jars"))
        // Takes the next intent the shadow application recorded; the browser activity is not
        // actually started.
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://help.example/jars"), browser.data)
        assertEquals(app.packageName, browser.getStringExtra(Browser.EXTRA_APPLICATION_ID))
        // The count is still 1: leaving for the browser adds no back-stack entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aScreensErrorShowsOneSnackBarAtATimeAndItsRetryDismissesIt() {
        sessionManager.startSession(LockedUserState(UserSession(user(), ActivationStep.FINISHED, true)))
        val activity = launch().get()
        val container = activity.requireViewById<ViewGroup>(R.id.snackbar_container)
        var retried = false
        // Two messages are shown before the looper idles; only the first ends up in the container.
        ErrorSnackBarLauncher(activity.screen!!).show(ErrorMessage("No connection", null)) { retried = true }
        ErrorSnackBarLauncher(activity.screen!!).show(ErrorMessage("Try later", null)) {}
        idle()
        val bar = container.getChildAt(0) as ItemMarker
        assertEquals(1, container.childCount)
        assertEquals("No connection", bar.messageView.text.toString())

        bar.actionButton.performClick()
        // Three seconds of main-looper time, far longer than idle()'s 200 ms, lets the retry run
        // and the bar leave the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(retried)
        assertEquals(0, container.childCount)
        // After the retry the container is empty, so the earlier "Try later" was dropped rather
        // than queued; a new show is needed to see it.
        ErrorSnackBarLauncher(activity.screen!!).show(ErrorMessage("Try later", null)) {}
        idle()
        assertEquals("Try later", (container.getChildAt(0) as ItemMarker).messageView.text.toString())
    }
}
