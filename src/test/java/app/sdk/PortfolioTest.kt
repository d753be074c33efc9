package app.sdk

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Portfolio jars: the documents and definitions screens, with their view models as the DI module builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortfolioTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val log = object : Logger4 {
        override fun logEvent(event: Event) {}
        override fun accepts(event: Event) = false
        override fun setUserPropertyValue(value: Any?, key: String?) {}
    }
    private var activityStatements = true
    private val flags = object : FlagStore {
        override fun isFlagEnabled(flag: FeatureFlag) = flag == FeatureFlag.IS_ACTIVITY_STATEMENTS_ENABLED && activityStatements
        override fun close() {}
    }

    @Before
    fun koin() {
        startKoin {
            modules(module {
                single<Application> { app }
                single { SessionManager() }
                single<Logger> { log }
                single<Logger4> { log }
                scope<SessionManager> { scoped<FlagStore> { flags } }
                viewModel { p -> ApplicationLoggerViewModelDefinition.INSTANCE.invoke(this, p) as ApplicationLoggerViewModel }
                viewModel { p -> PortfolioJarDocumentsViewModelDefinition.INSTANCE.invoke(this, p) as PortfolioJarDocumentsViewModel }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun show(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    @Test
    fun documentsScreenShowsActivityStatementsOnlyWithTheirFlagAndEachRowAsksForItsKind() = runBlocking {
        assertEquals(View.VISIBLE, show(PortfolioJarDocumentsFragment.newInstance(AccountId("acc1"))).findViewById<View>(R.id.activity_statements).visibility)
        activityStatements = false
        assertEquals(View.GONE, show(PortfolioJarDocumentsFragment.newInstance(AccountId("acc1"))).findViewById<View>(R.id.activity_statements).visibility)
        val documents = GlobalContext.get().get<PortfolioJarDocumentsViewModel> { parametersOf(AccountId("acc2")) }
        val clicks = listOf(documents::taxStatementClicked, documents::activityStatementsClicked, documents::holdingStatementsClicked, documents::transactionStatementsClicked)
        val asked = clicks.map { click ->
            val next = async(start = CoroutineStart.UNDISPATCHED) { documents.showDocuments.first() }
            click()
            next.await()
        }
        assertEquals(DocumentType.values().map { PortfolioJarDocumentsViewModel.DocumentList(AccountId("acc2"), it) }, asked)
    }

    @Test
    fun definitionsScreenGoesBackFromItsHeader() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = PortfolioJarDefinitionsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        screen.requireView().findViewById<View>(R.id.navigation_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
