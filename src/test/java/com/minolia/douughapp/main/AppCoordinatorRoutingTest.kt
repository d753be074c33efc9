/*
 * Drives AppCoordinator through the startup routing block that MainActivity uses and records each
 * action it emits. The tests check where each session state, activation step, pending deep link
 * and region leads. Setup starts Koin with this test's session manager and a flag store backed by
 * a mutable set, then builds the coordinator from providers over one named scope. An unconfined
 * collector started in setup adds each action to seen as soon as it is emitted. The tests clear
 * seen between cases but keep the same coordinator, because what it has already routed is part of
 * what they check.
 */
package com.minolia.douughapp.main

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.sdk.AccountStore
import app.sdk.ActivationStep
import app.sdk.AgreementState
import app.sdk.ApiUrlProvider
import app.sdk.AppLockManagerProvider
import app.sdk.ApprovedSignUp
import app.sdk.CompleteUserProfile
import app.sdk.DeeplinkTarget
import app.sdk.DeeplinkUtils
import app.sdk.FeatureFlag
import app.sdk.FlagStore
import app.sdk.FlagStoreProvider
import app.sdk.IncompleteUser
import app.sdk.KycStatus
import app.sdk.IdGenerator
import app.sdk.LockedUserState
import app.sdk.LoggedOutState
import app.sdk.ProgressState
import app.sdk.ProvidedStatus
import app.sdk.SessionManager
import app.sdk.SharedPreferencesProvider
import app.sdk.SignedOutUserState
import app.sdk.StartupRoutingBlock
import app.sdk.TaxResidency
import app.sdk.UiEvent
import app.sdk.UserIdentityManagerProvider
import app.sdk.UserSession
import app.sdk.UserVerification
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import java.time.Clock
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Which action each session state and pending deep link gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppCoordinatorRoutingTest {
    /**
     * The store checks this set on every call, so a flag a test adds takes effect at once.
     */
    private val enabledFlags = mutableSetOf<FeatureFlag>()
    private val sessionManager = SessionManager()
    private lateinit var coordinator: AppCoordinator
    private val seen = mutableListOf<CoordinatorAction>()

    @Before
    fun start() {
        val flags = object : FlagStore {
            override fun isFlagEnabled(flag: FeatureFlag) = flag in enabledFlags
            override fun close() = Unit
        }
        // Koin is global and refuses to start twice, so the After method must stop it before the
        // next test starts.
        val koin = startKoin { modules(module { single { sessionManager }; single<FlagStore> { flags } }) }.koin
        val root = koin.createScope("coordinator", org.koin.core.qualifier.named("coordinator"))
        coordinator = AppCoordinator(
            ApplicationProvider.getApplicationContext(), SavedStateHandle(), Clock.systemUTC(), sessionManager,
            FlagStoreProvider(root), AppLockManagerProvider(root), SharedPreferencesProvider(root),
            UserIdentityManagerProvider(root),
            SardineFraudDetector(ApplicationProvider.getApplicationContext(), sessionManager, object : IdGenerator { override fun newId() = "id" }, ApiUrlProvider("http://127.0.0.1/"), { flags }),
        )
        // Unconfined with UNDISPATCHED subscribes before setup returns and runs each emission on
        // the emitting thread, so seen is up to date when routing returns.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            coordinator.actionFlow.collect { seen += it }
        }
    }

    @After
    fun stop() = stopKoin()

    /** Routes the session states as MainActivity's start does, then returns what was sent. */
    private fun route(vararg states: AccountStore): List<CoordinatorAction> = runBlocking {
        for (state in states) {
            // Each state gets its own routing block with a one-element flow. The yield lets
            // pending coroutines run before the next state is routed.
            StartupRoutingBlock(flowOf(state), null, coordinator)(this)
            yield()
        }
        // Returns a copy, so clearing seen later does not change a result that is still being
        // compared.
        seen.toList()
    }

    /**
     * An approved user with every verification check true and progress complete. Only the id
     * changes between calls, and the email is built from it.
     */
    private fun user(id: String = "u1"): AgreementState = ApprovedSignUp(
        id, "$id@example.com", "", UserVerification(true, true, true, true, true, true), true,
        CompleteUserProfile(null, null, null, null, null, null), ProgressState(0, 0, true, true, true), null, emptyList(),
        null, ProvidedStatus.PROVIDED, null, false, AgreementState.UserAgreements(null, null, null, null), true,
    )

    @Test
    fun aNewUserSeesTheSplashALockedUserTheLockAndACompleteUserTheTabs() {
        assertEquals(listOf(CoordinatorAction.Splash), route(LoggedOutState.INSTANCE))
        seen.clear()
        val complete = UserSession(user(), ActivationStep.FINISHED, true)
        // A locked session gets the app-lock challenge with the Locked event instead of Launch.
        assertEquals(listOf(CoordinatorAction.AppLockChallenge(UiEvent.Locked)), route(LockedUserState(complete)))
        seen.clear()
        assertEquals(listOf(CoordinatorAction.Launch), route(complete))
        seen.clear()
        // The same user at the same step is not routed again; a new step is.
        assertEquals(emptyList<CoordinatorAction>(), route(UserSession(user(), ActivationStep.FINISHED, true)))
        // The same user at a new step, FUND_ACCOUNT, is routed again, to FundAccount(true).
        assertEquals(listOf(CoordinatorAction.FundAccount(true)), route(UserSession(user(), ActivationStep.FUND_ACCOUNT, true)))
    }

    /**
     * Builds an unverified user whose KYC is pending, at the FINISHED step with app lock set;
     * legacy selects the migration route once its flag is on.
     */
    private fun incomplete(id: String, legacy: Boolean) = UserSession(IncompleteUser(
        id, "$id@example.com", "", UserVerification(true, true, false, false, false, false), false, null, KycStatus.PENDING,
        TaxResidency.ReviewStatus.INSTANCE, null, emptyList<AgreementState.AgreementItem>(), ProvidedStatus.DEFAULT, null, legacy,
        AgreementState.UserAgreements(null, null, null, null), false, false,
    ), ActivationStep.FINISHED, true)

    /**
     * The other states and steps: each activation step opens its screen; a sign-out asks for the
     * passcode and the user it had routed is not routed again; an incomplete user is routed once
     * (a legacy account to the migration while its flag is on); a log-out after a session sends
     * no action but the restart signal.
     */
    @Test
    fun eachStepSignOutIncompleteUserAndLogOutRoutesWhereItBelongs() {
        // Pairs each activation step with the one action it should send; mapOf keeps insertion
        // order, so keys and values stay aligned.
        val steps = mapOf(
            ActivationStep.PAY_NOW_PAY_LATER to CoordinatorAction.PaymentModeSelection(),
            ActivationStep.DIGITAL_FIRST to CoordinatorAction.Deposit,
            ActivationStep.CONNECT_ACCOUNT to CoordinatorAction.AccountLink,
            ActivationStep.AU_ONBOARDING_STORIES to CoordinatorAction.Onboarding,
            ActivationStep.WELCOME to CoordinatorAction.Welcome,
        )
        // All five sessions are for u1 but at different steps, so each one is routed, and the
        // actions must come in the map's order.
        assertEquals(steps.values.toList(), route(*steps.keys.map { UserSession(user(), it, true) }.toTypedArray()))
        seen.clear()
        // u1 was already routed at WELCOME above, so only the SignedOut challenge appears.
        assertEquals(listOf(CoordinatorAction.AppLockChallenge(UiEvent.SignedOut)), route(SignedOutUserState(), UserSession(user(), ActivationStep.WELCOME, true)))
        seen.clear()
        // The same incomplete user twice gives a single setup action, and with the migration flag
        // still off it is the setup action.
        assertEquals(listOf(CoordinatorAction.IncompleteUserSetup), route(incomplete("u3", true), incomplete("u3", true)))
        seen.clear()
        enabledFlags += FeatureFlag.IS_GOODMENTS_MIGRATION_ENABLED
        // The new id u4 has not been routed yet, so with the flag on this legacy user goes to the
        // migration.
        assertEquals(listOf(CoordinatorAction.IncompleteUserMigration), route(incomplete("u4", true)))
        seen.clear()
        var restarts = 0
        // This collector subscribes before the log-out is routed, so the restart signal is
        // counted.
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { coordinator.restartEvents.collect { restarts++ } }
        assertEquals(emptyList<CoordinatorAction>(), route(LoggedOutState.INSTANCE))
        assertEquals(1, restarts)
    }

    @Test
    fun aUserWithoutAppLockIsSentToLoginBeforeAnyStep() {
        // Without app lock, Login comes first, even though the user is at the FINISHED step.
        assertEquals(listOf(CoordinatorAction.Login), route(UserSession(user(), ActivationStep.FINISHED, false)))
    }

    @Test
    fun aPendingDeepLinkOpensItsMainScreenThenItsTargetUnlessAFlagBlocksIt() {
        coordinator.pendingDeeplink = DeeplinkUtils.getDestinationFromUri(Uri.parse("minolia://app/create_jar"))
        assertEquals(DeeplinkTarget.CreateJar, coordinator.pendingDeeplink)
        // The CreateJar target first opens the jars home screen, then the create-jar screen.
        assertEquals(listOf(CoordinatorAction.JarsHome, CoordinatorAction.CreateJar), route(UserSession(user(), ActivationStep.FINISHED, true)))

        seen.clear()
        coordinator.pendingDeeplink = DeeplinkTarget.PayTransfer
        coordinator.pendingDeeplinkId = "req-1"
        // The user is u2 because this coordinator has already routed u1 at FINISHED; the stored
        // deep-link id is passed on in the transfer action.
        assertEquals(listOf(CoordinatorAction.Launch, CoordinatorAction.MinoliaPayTransfer("req-1")), route(UserSession(user("u2"), ActivationStep.FINISHED, true)))
        // An unknown path gives no target.
        assertEquals(null, DeeplinkUtils.getDestinationFromUri(Uri.parse("minolia://app/nowhere")))
    }

    @Test
    fun connectAccountAndSweeperTutorialDependOnTheRegion() {
        // The region is read on each call: under AU, connect gives AuLinkBank and the tutorial
        // gives AuAccountLink; under US, connect gives LinkBank.
        sessionManager.setRegion("AU")
        coordinator.onConnectAccount()
        coordinator.onSweeperTutorial()
        sessionManager.setRegion("US")
        coordinator.onConnectAccount()
        assertEquals(listOf(CoordinatorAction.AuLinkBank, CoordinatorAction.AuAccountLink, CoordinatorAction.LinkBank), seen)
    }
}
