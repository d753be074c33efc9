/*
 * Drives MainActivity in Robolectric from the splash through log-in with the stub server's default
 * user, then passcode setup, the last tab, help and support and the account-closure screens. It
 * finishes by checking that the session manager reports a logged-out state. Each tap waits with
 * idleUntil for its owning screen or view to appear first, because view searches the whole
 * activity and throws on an id that is not shown yet.
 */
package com.minolia.douughapp.start

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.sdk.CloseAccountConfirmationFragment
import app.sdk.CloseAccountSuccessFragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.LoggedOutState
import app.sdk.LoginRootFragment
import app.sdk.ProfileSupportFragment
import app.sdk.SessionManager
import app.sdk.SplashFragment
import com.minolia.douughapp.R
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.stubserver.StubServer
import java.time.Duration
import org.junit.AfterClass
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
import org.robolectric.shadows.ShadowDialog

/** Closing the account from the start, on a stand-in of its own (the closure disables its user for good). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class CloseAccountStartTest : StartHostTest() {
    /**
     * requireViewById looks through the activity's entire view tree and throws
     * IllegalArgumentException when the id is absent.
     */
    private fun view(id: Int) = controller.get().requireViewById<View>(id)

    /** Help and support's closure request, confirmed, closes the account; closing the app then ends the session. */
    @Test
    fun aConfirmedClosureClosesTheAccountAndEndsTheSession() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { screen() is SplashFragment }
        view(R.id.button_login).performClick()
        idleUntil { screen() is LoginRootFragment }
        view(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_EMAIL)
        view(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_PASSWORD)
        view(R.id.next_button).performClick()
        idleUntil { screen() is CreateAppLockRootFragment }
        // The passcode 2468, typed on the current step's keyboard, then confirmed.
        repeat(2) {
            val host = screen() as CreateAppLockRootFragment
            // The last child fragment's view is the keypad of the current step (create, then
            // confirm); the host's own view is used while no child has a view.
            val keyboard = host.childFragmentManager.fragments.lastOrNull()?.view ?: host.requireView()
            listOf(R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8).forEach { keyboard.requireViewById<View>(it).performClick() }
            // Ten 100 ms looper advances, about one simulated second, with real 30 ms sleeps give
            // other threads time before the next round of keys.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        }
        // Declining the dialog shown after the passcode is what leads on to the tabs.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as Dialog).requireViewById<View>(R.id.button_not_now).performClick()
        idleUntil { screen() is MainTabFragment }
        val tabLayout = (screen() as MainTabFragment).tabLayout!!
        // The tab at index tabCount - 1 is the last one; with no tabs getTabAt returns null and
        // the !! throws.
        tabLayout.getTabAt(tabLayout.tabCount - 1)!!.view.performClick()
        idleUntil { controller.get().findViewById<View>(R.id.setting_help_and_support) != null }

        view(R.id.setting_help_and_support).performClick()
        idleUntil { screen() is ProfileSupportFragment }
        view(R.id.request_account_closure).performClick()
        idleUntil { screen() is CloseAccountConfirmationFragment }
        view(R.id.confirm_button).performClick()
        idleUntil { screen() is CloseAccountSuccessFragment }
        view(R.id.close_button).performClick()
        // The success screen's close button finishes the activity, and only then is the session
        // checked.
        idleUntil { controller.get().isFinishing }
        // SessionManager comes from Koin's global context, the same instance the app resolves.
        assertTrue(GlobalContext.get().get<SessionManager>().currentSession() is LoggedOutState)
    }
}
