package com.minolia.douughapp.start

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import app.sdk.DependencyModule
import app.sdk.LoginRootFragment
import app.sdk.Password
import app.sdk.SessionManager
import app.sdk.SplashFragment
import app.sdk.UserSession
import com.minolia.douughapp.R
import com.minolia.douughapp.main.MainActivity
import com.minolia.stubserver.StubServer
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SYS-01: the app starts as MinoliaApp starts it (its three Koin modules) on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp::class)
class AppStartTest {
    companion object {
        private lateinit var server: StubServer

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

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    @Test
    fun theAppOpensOnTheSplashAndItsUserLogsIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        assertTrue(screen() is SplashFragment)
        activity.findViewById<TextView>(R.id.button_login).performClick()
        idle()
        assertTrue(screen() is LoginRootFragment)
        activity.findViewById<android.view.View>(R.id.input_email).findViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_EMAIL)
        activity.findViewById<android.view.View>(R.id.input_password).findViewById<EditText>(R.id.edit_text).setText(StubServer.DEFAULT_PASSWORD)
        activity.findViewById<android.view.View>(R.id.next_button).performClick()
        idle()
        assertTrue(GlobalContext.get().get<SessionManager>().currentSession() is UserSession)
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyViewModelEntryFindsWhatItAsksFor() {
        val koin = GlobalContext.get()
        // The entries as DependencyModule registers them; the screens' parameters are not given,
        // so only a dependency no module registers counts (not the values screens hand in).
        val givenByScreens = listOf(Password::class)
        val entries = module { DependencyModule.instance.invoke(this) }.mappings.values.map { it.beanDefinition.primaryType }
        val missing = entries.mapNotNull { type ->
            val error = runCatching { koin.get<Any>(type, null) { parametersOf(SavedStateHandle()) } }.exceptionOrNull()
            generateSequence(error) { it.cause }.filterIsInstance<NoBeanDefFoundException>().firstOrNull()
                ?.takeIf { e -> givenByScreens.none { e.message!!.contains("'${it.qualifiedName}'") } }
                ?.let { "${type.simpleName}: ${it.message}" }
        }
        assertEquals(emptyList<String>(), missing)
    }
}
