package com.minolia.douughapp.start

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.sdk.CreateAppLockRootFragment
import app.sdk.FeatureFlag
import app.sdk.FlagStore
import app.sdk.LoginRootFragment
import app.sdk.ProfileTabFragment
import app.sdk.SplashFragment
import com.minolia.douughapp.R
import com.minolia.douughapp.main.MainActivity
import com.minolia.douughapp.main.MainTabFragment
import com.minolia.stubserver.StubServer
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The start tests' host: a stand-in of the class's own, MainActivity under StartApp, and log-in as the stand-in's user. */
abstract class StartHostTest {
    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("minolia.api_base_url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /** The device's wall clock: the machine's, moved on as far as the host has moved the main looper's clock. */
    protected val deviceClock = object : Clock() {
        val start = SystemClock.uptimeMillis()
        override fun getZone(): ZoneId = ZoneId.systemDefault()
        override fun withZone(zone: ZoneId): Clock = offset(system(zone), Duration.ofMillis(SystemClock.uptimeMillis() - start))
        override fun instant(): Instant = Instant.now().plusMillis(SystemClock.uptimeMillis() - start)
    }

    protected lateinit var controller: ActivityController<MainActivity>
    protected val activity get() = controller.get()
    protected fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
    /** The flow's current step, named when a wait gets stuck. */
    protected open fun step(): Fragment? = null
    protected fun tap(host: Fragment?, id: Int) = host!!.requireView().requireViewById<View>(id).performClick()

    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("stuck on ${screen()} / ${step()}", done())
    }

    /** LaunchDarkly's [on] flags on, every other flag at its default (in place of the app's flag settings). */
    protected fun flagsOn(vararg on: FeatureFlag) = loadKoinModules(module {
        single<FlagStore> {
            object : FlagStore {
                override fun isFlagEnabled(flag: FeatureFlag) = flag in on || flag.defaultValue
                override fun close() {}
            }
        }
    })

    /** Taps the home tab's section titled [title] once it has loaded (a flagged section: flagsOn before logIn). */
    protected fun openHomeSection(title: String) {
        fun row() = (screen() as? MainTabFragment)?.currentFragment?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.section_title)?.text?.toString() == title }
        }
        val loading = activity.getString(R.string.home_section_loading)
        idleUntil { row()?.findViewById<TextView>(R.id.section_detail)?.text?.let { it.toString() != loading } == true }
        row()!!.performClick()
    }

    /** Taps the last tab and waits for the profile tab; returns it. */
    protected fun openProfileTab(): Fragment {
        val tabs = screen() as MainTabFragment
        tabs.tabLayout!!.getTabAt(tabs.tabLayout!!.tabCount - 1)!!.view.performClick()
        idleUntil { (screen() as MainTabFragment).currentFragment is ProfileTabFragment }
        return (screen() as MainTabFragment).currentFragment!!
    }

    /**
     * Logs in as the stand-in's user, or as [email] (a new device creates its passcode), the app started by a [link] if given;
     * ends on the tabs, or on the screen [until] waits for.
     */
    protected fun logIn(email: String = StubServer.DEFAULT_EMAIL, link: Uri? = null, until: () -> Boolean = { screen() is MainTabFragment }) {
        controller = Robolectric.buildActivity(MainActivity::class.java, link?.let { Intent(Intent.ACTION_VIEW, it) }).setup()
        idleUntil { screen() is SplashFragment }
        tap(screen(), R.id.button_login)
        idleUntil { screen() is LoginRootFragment }
        activity.requireViewById<View>(R.id.input_email).requireViewById<EditText>(R.id.edit_text).setText(email)
        activity.requireViewById<View>(R.id.input_password).requireViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_PASSWORD)
        activity.requireViewById<View>(R.id.next_button).performClick()
        idleUntil { screen() is CreateAppLockRootFragment }
        repeat(2) {
            val keypad = (screen() as CreateAppLockRootFragment).childFragmentManager.fragments.last()
            listOf(R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8).forEach { tap(keypad, it) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        (ShadowDialog.getLatestDialog() as Dialog).requireViewById<View>(R.id.button_not_now).performClick()
        idleUntil(until)
    }
}
