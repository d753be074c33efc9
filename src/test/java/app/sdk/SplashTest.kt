/*
 * Boots the main activity under Robolectric with a Koin graph built by hand, then checks what a
 * new user sees on the splash. Each test reads views from the fragment in the activity's fragment
 * container after the main looper has run for 200 ms. Feature flags come from a set the test fills
 * before launching, because the flag store checks that set on every query. The settings repository
 * in the session scope always fails, so any fees the splash shows come from its fallbacks. Koin
 * starts before each test and stops after it, so no definitions carry from one test to the next.
 */
package app.sdk

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.minolia.douughapp.R
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.BranchLogger
import com.minolia.douughapp.logging.CompositeLogger
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.MainActivity
import java.io.IOException
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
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
import org.robolectric.annotation.Config

/** A new user starts on the splash, whose carousel follows the jar flags and whose log-in button opens log in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashTest {
    /**
     * Robolectric's application for this test; Koin hands out this same instance wherever an
     * Application is requested.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sessionManager = SessionManager()
    /**
     * Tests add to this before launch(). The flag store below checks membership on every call, so
     * flags added before the activity starts decide which carousel slides it builds.
     */
    private val enabledFlags = mutableSetOf<FeatureFlag>()
    private val flags = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag in enabledFlags
        override fun close() = Unit
    }

    @Before
    fun start() {
        // Attaches the androidx.startup provider under the app's authority, so the initializers
        // listed in the manifest have run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.minolia.douughapp.androidx-startup")
        // One composite logger is bound to all three logger types, so every component that logs
        // writes to the same instance.
        val logger = CompositeLogger()
        // The value returned by init is dropped; the shared client from LDClient.get() is the one
        // handed to the log-in form.
        val ldClient = LDClient.init(app, LDConfig.Builder().mobileKey("test").build(), LDContext.create("user")).let { LDClient.get() }
        startKoin {
            modules(module {
                single { app }
                single { sessionManager }
                single<Clock> { Clock.systemUTC() }
                single<Logger> { logger }
                single<Logger2> { logger }
                single<Logger4> { logger }
                single { BranchLogger(app) }
                single { ApiUrlProvider("http://127.0.0.1/") }
                // The fraud detector gets the URL provider through get() and reads flags through a
                // lambda, so it sees the same mutable flag set as the rest of the graph.
                single { SardineFraudDetector(app, sessionManager, UuidGenerator(), get(), { flags }) }
                // The app's own definition objects build these view models from the Koin scope and
                // parameters; the casts give Koin the type to register each one under.
                viewModel { p -> AppCoordinatorDefinition.INSTANCE.invoke(this, p) as AppCoordinator }
                viewModel { p -> GoogleWalletTokenizationViewModelDefinition.INSTANCE.invoke(this, p) as GoogleWalletTokenizationViewModel }
                viewModel { FundAccountViewModel(app) }
                viewModel { p -> WelcomeViewModelDefinition.INSTANCE.invoke(this, p) as WelcomeViewModel }
                // Both callbacks throw, so if the splash path ever reached a real log-in or
                // app-lock step, the test would fail with that message rather than pass.
                viewModel { LoginCoordinator(sessionManager, { error("no log in here") }, { error("no app lock here") }) }
                viewModel {
                    // Nothing is submitted here: the log-in form only has to open.
                    LoginDetailsViewModel(app, object : RequestFactory {
                        override fun requestPasswordReset(src: String) = error("not submitted")
                        override fun login(src: String, csp: Password) = error("not submitted")
                    }, { error("no user") }, sessionManager, flags, ldClient, logger)
                }
                // These definitions resolve only inside a Koin scope qualified by SessionManager's
                // type, not from the root of the graph.
                scope(TypeQualifier(SessionManager::class)) {
                    scoped<FlagStore> { flags }
                    // The settings service has no API path in the tree: this screen's fees come from its fallbacks.
                    scoped<SettingsRepository> { SettingsRepository { flowOf(Resource.Failure<FundSettings>(IOException("offline"))) } }
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Advances the paused main looper by 200 ms and runs every task posted for that window, such
     * as fragment transactions and view-pager layout.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets the
     * first screen's fragment commit and lay out before the test reads it.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Null when the container holds no fragment; the casts in the tests then fail.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun aNewUserSeesTheSplashAndItsLogInButtonOpensLogIn() {
        val activity = launch()
        val splash = activity.screen as SplashFragment
        // With the jar flags off the carousel holds only the intro.
        assertEquals(1, splash.requireView().findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        assertEquals("Log in", splash.requireView().findViewById<TextView>(R.id.button_login).text.toString())

        // The click only posts the navigation, so idle() must run before the container holds the
        // log-in root.
        splash.requireView().findViewById<TextView>(R.id.button_login).performClick()
        idle()
        assertTrue(activity.screen is LoginRootFragment)
    }

    @Test
    fun withBothJarsOnTheCarouselShowsTheSlidesWithTheFallbackFeesWhenSettingsFail() {
        // Must come before launch(), because the carousel's page count is fixed when the splash is
        // built.
        enabledFlags += listOf(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED)
        val pager = launch().screen!!.requireView().findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(6, pager.adapter!!.itemCount)
        // Passing false skips the smooth scroll, so the page is bound after a single idle.
        pager.setCurrentItem(1, false)
        idle()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        // findViewHolderForAdapterPosition returns null for a page that is not laid out, and the
        // !! turns that into a failure.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Earn 7% stockback", page.findViewById<TextView>(R.id.title).text.toString())
        pager.setCurrentItem(2, false)
        idle()
        val fees = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(fees.findViewById<TextView>(R.id.subtitle).text.contains("1.25"))
    }
}
