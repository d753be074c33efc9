/*
 * Drives the home tab's view model and screen on the StandInTest base, which supplies the app,
 * sessions, accounts, currencies, flags, clock and logger. Collaborators the tests do not exercise
 * are dynamic proxies whose flow-returning methods give empty flows and whose other methods return
 * null. The returning proxies instead emit one Success of a fixed value. The tests check which
 * home sections show and what they say, the to-do steps worked out from accounts, jars, deposits
 * and round-ups, and how a saved section order is merged with the full list of sections.
 */
package app.sdk

import androidx.lifecycle.SavedStateHandle
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric

/** The home tab: its screen and view model on the API stand-in. */
class HomeTabTest : StandInTest() {
    /** A collaborator of a feature this test leaves off: each of its flows stays empty. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else null
    } as T

    /** A repository whose every list or state is [value]. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> returning(value: Any): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (Flow::class.java.isAssignableFrom(method.returnType)) flowOf(Resource.Success(value)) else null
    } as T

    /**
     * Turns on the spending jar, pay-later jar and to-do list flags. The to-do repository stays a
     * proxy with empty flows unless a test passes one.
     */
    private fun homeViewModel(preferences: android.content.SharedPreferences, todo: TodoRepository = unused()): HomeTabViewModel {
        val flags = flagsOn(FeatureFlag.IS_SPENDING_JAR_ENABLED, FeatureFlag.IS_PNPL_JAR_ENABLED, FeatureFlag.IS_TODO_LIST_ENABLED)
        return HomeTabViewModel(app, SavedStateHandle(), sessions, unused(), unused(), accountsRepository(), unused(), currencies,
            unused(), unused(), BackgroundFlowCollector(), flags, clock, preferences, unused(), unused(), todo,
            unused(), InstrumentRepositoryProvider(org.koin.core.Koin().getScope("_root_")), unused(), unused(),
            pnplRepository(flags), unused(), unused(), "US", logger)
    }

    @Test
    fun homeTabScreenShowsTheUsersSectionsWithWhatTheyHold() {
        // The notifications prompt is recorded as already shown before the view model is built.
        val preferences = app.getSharedPreferences("home_screen", 0).apply { edit().putBoolean("has_shown_enable_notifications", true).commit() }
        // The jar list is empty and there are no deposit preference requests.
        val todo = TodoListRepositoryImpl(accountsRepository(), returning(JarListState(CurrencyAmount.zero(Currencies.USD), emptyList())),
            returning(emptyList<PreferenceRequest>()), unused())
        val viewModel = homeViewModel(preferences, todo)
        startKoin { modules(module { viewModel { viewModel } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = HomeTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun rows() = list.children.mapNotNull { row ->
            row.findViewById<TextView>(R.id.section_title)?.let { it.text.toString() to row.findViewById<TextView>(R.id.section_detail).text.toString() }
        }.toList()
        // Polls until four sections are bound and none of them still shows the loading text.
        idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            rows().size == 4 && rows().none { it.second == "Loading…" }
        }
        // The to-do list (a jar and a deposit sweep still to set up), the spending account's balance, pay later.
        assertEquals(listOf("Get started", "Spending", "Pay later", "Pay later jar"), rows().map { it.first })
        // "2 left" counts the steps still open, and the first of them is named as next.
        assertEquals("Next: Create a jar (2 left)", rows()[0].second)
        // Hiding the pay-later banner takes it off the list and keeps it off.
        list.children.first { it.findViewById<TextView>(R.id.section_title).text == "Pay later" }.findViewById<View>(R.id.section_action).performClick()
        // Each poll lays the list out again, so the recycler drops the hidden row.
        idleUntil { list.layout(0, 0, 1080, 4000); rows().size == 3 }
        assertEquals(listOf("Get started", "Spending", "Pay later jar"), rows().map { it.first })
        // The hide is stored under this preference key, which keeps the banner off on later loads.
        assertTrue(preferences.getBoolean("has_hidden_pay_later_banner", false))
    }

    @Test
    fun toDoListsGiveTheStepsStillToDo() {
        // The stand-in's user has money in the spending account and a linked bank; no jar, a deposit without a sweep.
        val deposit = PreferenceRequest("g1", "ACME", CurrencyAmount.zero(Currencies.USD), null)
        val todo = TodoListRepositoryImpl(accountsRepository(), returning(JarListState(CurrencyAmount.zero(Currencies.USD), emptyList())),
            returning(listOf(deposit)), returning(emptyList<RoundUp>()))
        // Skips Loading and reads the keys of the first Success. data!! fails if a Success carries
        // null.
        fun keys(list: Flow<Resource<List<TodoItem>>>) = runBlocking { list.first { it is Resource.Success }.data!!.map { it.key } }
        assertEquals(listOf(TodoListRepositoryImpl.CREATE_JAR, TodoListRepositoryImpl.DEPOSIT_SWEEPER), keys(todo.todoTasks(CachePolicy.READ_THROUGH)))
        assertEquals(listOf(TodoListRepositoryImpl.ROUND_UPS), keys(todo.auTodoItems(CachePolicy.READ_THROUGH)))
    }

    @Test
    fun theSavedSectionOrderComesFirstAndNewSectionsFollowInDisplayOrder() {
        val preferences = app.getSharedPreferences("order", 0)
        // A saved order, separated by |, that names an unknown section between two real ones.
        preferences.edit().putString("home_section_order", "JARS|GONE_SECTION|US_SPENDING_JAR").commit()
        // The receiver is a proxy, so the order comes from preferences alone.
        val order = (unused<ItemSource>()).homeSectionOrder(preferences)
        // Saved sections come first in their saved order and the unknown name is dropped.
        // AU_OVERVIEW, the first section that was not saved, follows them.
        assertEquals(listOf(FeatureSource.JARS, FeatureSource.US_SPENDING_JAR, FeatureSource.AU_OVERVIEW), order.take(3))
        assertEquals(FeatureSource.entries.toSet(), order.toSet())
        // Equal sets and equal sizes together mean each section appears exactly once.
        assertEquals(FeatureSource.entries.size, order.size)
    }
}
