package com.minolia.douughapp.start

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.sdk.CreateAccountRootFragment
import app.sdk.CreateAccountSuccessFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.OnboardingStoriesFragment
import app.sdk.SessionManager
import app.sdk.SplashFragment
import app.sdk.UserSession
import com.minolia.douughapp.R
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.stubserver.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Account creation from the start: the splash's create-account button, each step on the stand-in, and the new user's session; the onboarding steps a user logs in to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class CreateAccountStartTest : StartHostTest() {
    override fun step() = (screen() as? CreateAccountRootFragment)?.childFragmentManager?.fragments?.lastOrNull()
    private fun view(id: Int) = step()!!.requireView().requireViewById<View>(id)

    @Test
    fun aNewUserCreatesAnAccountFromTheSplashAndItsSessionStarts() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is SplashFragment }
        controller.get().requireViewById<View>(R.id.button_create_account).performClick()
        idleUntil { step()?.javaClass?.simpleName == "CreateAccountGetStartedFragment" }

        view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText("start@example.com")
        idleUntil { view(R.id.next_button).isEnabled }
        view(R.id.next_button).performClick()
        idleUntil { step()?.javaClass?.simpleName == "CreateAccountMobileNumberFragment" }

        listOf(R.id.key_0, R.id.key_4, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8)
            .forEach { view(it).performClick() }
        // Back from the background, the number typed is still there (the step is not shown again).
        controller.pause().stop().restart().resume()
        idleUntil { view(R.id.gradient_action_button).isEnabled }
        view(R.id.gradient_action_button).performClick()
        idleUntil { step()?.javaClass?.simpleName == "CreateAccountTermsFragment" }

        view(R.id.next_button).performClick()
        idleUntil { step()?.javaClass?.simpleName == "CreateAccountPasswordFragment" }
        view(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText("start-pass-123")
        idleUntil { view(R.id.next_button).isEnabled }
        view(R.id.next_button).performClick()

        // Signed up and logged in: the session starts and a new device creates its passcode first.
        idleUntil { screen() is CreateAppLockRootFragment }
        val session = GlobalContext.get().get<SessionManager>().currentSession()
        assertTrue(session is UserSession)
        assertTrue(screen() is CreateAppLockRootFragment)
        // The profile's answer starts the same session again after the first digit: the passcode screen keeps it.
        fun keypad() = screen()!!.childFragmentManager.fragments.last()
        tap(keypad(), R.id.key_1)
        runBlocking { activity.appCoordinator.handleUserState(session) }
        listOf(R.id.key_9, R.id.key_7, R.id.key_3).forEach { shadowOf(Looper.getMainLooper()).idle(); tap(keypad(), it) }
        idleUntil { keypad().javaClass.simpleName == "ConfirmAppLockCodeFragment" }
    }

    /** The stand-in's user at the onboarding step [screen] (its progress), as the server sends it on log-in. */
    private fun demoAt(screen: String) = synchronized(server.state()) {
        server.state().t("users").values.single { it["email"] == StubServer.DEFAULT_EMAIL }.also { it["_screen"] = screen }
    }

    /** A user at the WELCOME step logs in to the account-created screen; its button moves the step on. */
    @Test
    fun aUserAtTheWelcomeStepLogsInToTheAccountCreatedScreenAndItsButtonMovesOn() {
        val demo = demoAt("onboarding_welcome")
        logIn { screen() is CreateAccountSuccessFragment }
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals("Welcome aboard", screen()!!.requireView().requireViewById<TextView>(R.id.title).text.toString())
        tap(screen(), R.id.primary_button)
        idleUntil { synchronized(server.state()) { demo["_screen"] != "onboarding_welcome" } }
    }

    /** A user at the AU stories step logs in to the stories; played to the end, "get started" ends onboarding on the tabs. */
    @Test
    fun aUserAtTheStoriesStepPlaysThemAndGetStartedMovesOn() {
        demoAt("au_onboarding_stories")
        logIn { screen() is OnboardingStoriesFragment }
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        idleUntil { activity.requireViewById<View>(R.id.lets_go_overlay).isShown }
        tap(screen(), R.id.get_started)
        idleUntil { screen() is MainTabFragment }
    }

    /** A tap on the story's right half moves on to the next slide, which stays. */
    @Test
    fun aTapOnTheStorysRightHalfMovesOnToTheNextSlide() {
        demoAt("au_onboarding_stories")
        logIn { screen() is OnboardingStoriesFragment }
        val pager = activity.requireViewById<ViewPager2>(R.id.pager)
        val overlay = activity.requireViewById<View>(R.id.overlay)
        idleUntil { pager.currentItem == 1 }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            overlay.dispatchTouchEvent(MotionEvent.obtain(time, time, it, overlay.width * 0.75f, overlay.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, pager.currentItem)
    }
}
